package app.data.model.homework;

/** Reply of createHomework. */
public class CreateHomeworkResponseModel {

    public CreateHomeworkResponseModel() {
    }
}
