package app.data.model.gradingSetting;

/** Reply of getGradeStats. */
public class GradeResponse {

    public GradeResponse() {
    }
}
