package app.data.model.common.deeplink;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Where a tap leads: screen name and its parameters. */
public class DeeplinkModel implements Parcelable {

    private String screen;
    private String paramOne;
    private String paramTwo;
    private String paramThree;
    private String paramFour;
    private String paramFive;
    private String paramSeven;
    private String paramList;
    private String paramTracking;
    private String clickSource;
    private JsonObject variables;

    public DeeplinkModel() {
    }

    protected DeeplinkModel(Parcel in) {
        screen = in.readString();
        paramOne = in.readString();
        paramTwo = in.readString();
        paramThree = in.readString();
        paramFour = in.readString();
        paramFive = in.readString();
        paramSeven = in.readString();
        paramList = in.readString();
        paramTracking = in.readString();
        clickSource = in.readString();
        String variablesJson = in.readString();
        variables = variablesJson == null ? null : JsonParser.parseString(variablesJson).getAsJsonObject();
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getParamOne() {
        return paramOne;
    }

    public void setParamOne(String paramOne) {
        this.paramOne = paramOne;
    }

    public String getParamTwo() {
        return paramTwo;
    }

    public void setParamTwo(String paramTwo) {
        this.paramTwo = paramTwo;
    }

    public String getParamThree() {
        return paramThree;
    }

    public void setParamThree(String paramThree) {
        this.paramThree = paramThree;
    }

    public String getParamFour() {
        return paramFour;
    }

    public void setParamFour(String paramFour) {
        this.paramFour = paramFour;
    }

    public String getParamFive() {
        return paramFive;
    }

    public void setParamFive(String paramFive) {
        this.paramFive = paramFive;
    }

    public String getParamSeven() {
        return paramSeven;
    }

    public void setParamSeven(String paramSeven) {
        this.paramSeven = paramSeven;
    }

    public String getParamList() {
        return paramList;
    }

    public void setParamList(String paramList) {
        this.paramList = paramList;
    }

    public String getParamTracking() {
        return paramTracking;
    }

    public void setParamTracking(String paramTracking) {
        this.paramTracking = paramTracking;
    }

    public String getClickSource() {
        return clickSource;
    }

    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
    }

    public JsonObject getVariables() {
        return variables;
    }

    public void setVariables(JsonObject variables) {
        this.variables = variables;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screen);
        dest.writeString(paramOne);
        dest.writeString(paramTwo);
        dest.writeString(paramThree);
        dest.writeString(paramFour);
        dest.writeString(paramFive);
        dest.writeString(paramSeven);
        dest.writeString(paramList);
        dest.writeString(paramTracking);
        dest.writeString(clickSource);
        dest.writeString(variables == null ? null : variables.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeeplinkModel> CREATOR = new Creator<DeeplinkModel>() {
        @Override
        public DeeplinkModel createFromParcel(Parcel in) {
            return new DeeplinkModel(in);
        }

        @Override
        public DeeplinkModel[] newArray(int size) {
            return new DeeplinkModel[size];
        }
    };
}
