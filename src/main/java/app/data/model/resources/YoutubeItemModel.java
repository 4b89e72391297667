package app.data.model.resources;

/** Reply of checkYoutubeItem. */
public class YoutubeItemModel {

    public YoutubeItemModel() {
    }
}
