package app.data.model.videostore.content;

import java.util.ArrayList;

/** Reply of getCourseContent: a page of course content. */
public class GetBatchContentModel {

    private BatchContentModel batchContentModel;

    public GetBatchContentModel() {
    }

    public BatchContentModel getBatchContentModel() {
        return batchContentModel;
    }

    public void setBatchContentModel(BatchContentModel batchContentModel) {
        this.batchContentModel = batchContentModel;
    }

    /** A page of videos, files and tests of a course folder. */
    public static class BatchContentModel {

        private ArrayList<ContentBaseModel> contentList;

        public BatchContentModel() {
        }

        public ArrayList<ContentBaseModel> getContentList() {
            return contentList;
        }

        public void setContentList(ArrayList<ContentBaseModel> contentList) {
            this.contentList = contentList;
        }
    }
}
