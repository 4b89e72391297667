package app.data.model.homework;

/** Reply of getBatchHomeworks, getStudentHomeworks. */
public class HomeworkListModel {

    public HomeworkListModel() {
    }
}
