package app.data.model.videostore.course;

/** A course's id and name. */
public class CourseBaseModel {

    private int id;
    private String name;

    public CourseBaseModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
