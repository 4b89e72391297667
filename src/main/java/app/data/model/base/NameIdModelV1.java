package app.data.model.base;

/** Reply of listTutorCourses. */
public class NameIdModelV1 {

    public NameIdModelV1() {
    }
}
