package app.data.model.chatV2.filters;

import app.data.model.base.NameId;
import java.util.ArrayList;

/** Reply of getChatFilters: the batches and courses to filter chat users by. */
public class FiltersData {

    private Data data;

    public FiltersData() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** Batch and course filters. */
    public static class Data {

        private BatchData batchData;
        private CourseData courseData;

        public Data() {
        }

        public BatchData getBatchData() {
            return batchData;
        }

        public void setBatchData(BatchData batchData) {
            this.batchData = batchData;
        }

        public CourseData getCourseData() {
            return courseData;
        }

        public void setCourseData(CourseData courseData) {
            this.courseData = courseData;
        }
    }

    /** Batches to filter by. */
    public static class BatchData {

        private ArrayList<NameId> batchesList;

        public BatchData() {
        }

        public ArrayList<NameId> getBatchesList() {
            return batchesList;
        }

        public void setBatchesList(ArrayList<NameId> batchesList) {
            this.batchesList = batchesList;
        }
    }

    /** Courses to filter by. */
    public static class CourseData {

        private ArrayList<NameId> coursesList;

        public CourseData() {
        }

        public ArrayList<NameId> getCoursesList() {
            return coursesList;
        }

        public void setCoursesList(ArrayList<NameId> coursesList) {
            this.coursesList = coursesList;
        }
    }
}
