package app.data.model.base;

import java.util.ArrayList;

/** The surveys open for the user, those not answered yet. */
public class ActiveSurveyData {

    private ArrayList<Survey> surveys;

    public ActiveSurveyData() {
    }

    public ArrayList<Survey> getSurveys() {
        return surveys;
    }

    /** One survey: its id and title. */
    public static class Survey {

        private Integer id;
        private String title;

        public Survey() {
        }

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
