package app.data.model.batch.list;

/** Reply of getResourceVideoStatus: the resource's video key. */
public class ResourceStatusResponseModel {

    private String youtubeKey;

    public ResourceStatusResponseModel() {
    }

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }
}
