package app.data.model.login_signup_otp;

import app.data.model.base.StudentBaseModel;
import java.util.ArrayList;

/** A signed-in parent with the children. */
public class ParentLoginDetails extends UserLoginDetails {

    private int parentId;
    private ArrayList<StudentBaseModel> children;

    public ParentLoginDetails() {
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public ArrayList<StudentBaseModel> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<StudentBaseModel> children) {
        this.children = children;
    }
}
