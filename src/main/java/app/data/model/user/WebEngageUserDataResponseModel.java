package app.data.model.user;

import java.util.ArrayList;

/** Reply of getWebEngageUserData: user attributes to set on the analytics profile. */
public class WebEngageUserDataResponseModel {

    private ArrayList<Attribute> data;

    public WebEngageUserDataResponseModel() {
    }

    public ArrayList<Attribute> getData() {
        return data;
    }

    public void setData(ArrayList<Attribute> data) {
        this.data = data;
    }

    /** A user attribute: key, value and its data type. */
    public static class Attribute {

        private String key;
        private String value;
        private String datatype;

        public Attribute() {
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDatatype() {
            return datatype;
        }

        public void setDatatype(String datatype) {
            this.datatype = datatype;
        }
    }
}
