package app.data.model.login_signup_otp;

import app.data.model.base.UserBaseModel;
import java.util.ArrayList;

/** A signed-in student with the parents. */
public class StudentLoginDetails extends UserLoginDetails {

    private int studentId;
    private ArrayList<UserBaseModel> parents;

    public StudentLoginDetails() {
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public ArrayList<UserBaseModel> getParents() {
        return parents;
    }

    public void setParents(ArrayList<UserBaseModel> parents) {
        this.parents = parents;
    }
}
