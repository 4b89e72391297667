package app.core;

/** Attachment helpers: the YouTube video id of a link. */
public class AttachmentUploader {

    public static String getVideoId(String url) {
        return ViewUtils.formatVideoId(url);
    }
}
