package app.data.model.videostore.course;

/** A course with its batches. */
public class CourseDetailModel {

    private String name;
    private java.util.ArrayList<CourseDetailBatchModel> batches;

    public CourseDetailModel() {
    }

    public String getName() {
        return name;
    }

    public java.util.ArrayList<CourseDetailBatchModel> getBatches() {
        return batches;
    }

    /** A batch of a course: names, tutor and resource counts. */
    public static class CourseDetailBatchModel {

        private String name;
        private String batchCode;
        private String course;
        private String subject;
        private Tutor tutor;
        private Resources resources;

        public CourseDetailBatchModel() {
        }

        public String getBatchCode() {
            return batchCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public Tutor getTutor() {
            return tutor;
        }

        public void setTutor(Tutor tutor) {
            this.tutor = tutor;
        }

        public Resources getResources() {
            return resources;
        }

        public void setResources(Resources resources) {
            this.resources = resources;
        }

        /** The tutor of a batch. */
        public static class Tutor {

            private String name;

            public Tutor() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /** Counts of videos, files and tests. */
        public static class Resources {

            private int videos;
            private int files;
            private int tests;

            public Resources() {
            }

            public int getVideos() {
                return videos;
            }

            public void setVideos(int videos) {
                this.videos = videos;
            }

            public int getFiles() {
                return files;
            }

            public void setFiles(int files) {
                this.files = files;
            }

            public int getTests() {
                return tests;
            }

            public void setTests(int tests) {
                this.tests = tests;
            }
        }
    }
}
