package app.data.model.peerchallenge;

import android.os.Parcel;
import android.os.Parcelable;

/** The scoreboard section of a batch: a title and its card. */
public class ScoreBoardSummary implements Parcelable {

    private String title;
    private ScoreBoardCard scoreboardCard;

    public ScoreBoardSummary() {
    }

    protected ScoreBoardSummary(Parcel in) {
        title = in.readString();
        scoreboardCard = in.readParcelable(ScoreBoardCard.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ScoreBoardCard getScoreboardCard() {
        return scoreboardCard;
    }

    public void setScoreboardCard(ScoreBoardCard scoreboardCard) {
        this.scoreboardCard = scoreboardCard;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(scoreboardCard, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScoreBoardSummary> CREATOR = new Creator<ScoreBoardSummary>() {
        @Override
        public ScoreBoardSummary createFromParcel(Parcel in) {
            return new ScoreBoardSummary(in);
        }

        @Override
        public ScoreBoardSummary[] newArray(int size) {
            return new ScoreBoardSummary[size];
        }
    };
}
