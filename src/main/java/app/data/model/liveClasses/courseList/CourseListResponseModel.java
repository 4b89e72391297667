package app.data.model.liveClasses.courseList;

import app.data.model.base.NameId;
import java.util.ArrayList;

/** Reply of getCoursesList: the tutor's courses by id and name. */
public class CourseListResponseModel {

    private Data data;

    public CourseListResponseModel() {
    }

    public Data getData() {
        return data;
    }

    /** The courses of the page. */
    public static class Data {

        private ArrayList<NameId> courses;

        public ArrayList<NameId> getCourses() {
            return courses;
        }
    }
}
