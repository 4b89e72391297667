package app.data.model.counselling;

/** Reply of getChangemakers. */
public class CounsellingModel {

    public CounsellingModel() {
    }
}
