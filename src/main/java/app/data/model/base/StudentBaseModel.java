package app.data.model.base;

/** A student as listed in a batch or under a parent. */
public class StudentBaseModel extends UserBaseModel {

    public StudentBaseModel() {
    }
}
