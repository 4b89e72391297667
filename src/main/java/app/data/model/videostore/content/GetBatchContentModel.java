package app.data.model.videostore.content;

/** Reply of getCourseContent. */
public class GetBatchContentModel {

    public GetBatchContentModel() {
    }
}
