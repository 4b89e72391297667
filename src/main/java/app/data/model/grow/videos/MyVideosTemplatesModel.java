package app.data.model.grow.videos;

/** Reply of getMarketingVideoList. */
public class MyVideosTemplatesModel {

    public MyVideosTemplatesModel() {
    }
}
