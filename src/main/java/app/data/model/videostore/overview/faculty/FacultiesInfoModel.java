package app.data.model.videostore.overview.faculty;

/** A co-owner (faculty) of a course. */
public class FacultiesInfoModel {

    private String id;

    public FacultiesInfoModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
