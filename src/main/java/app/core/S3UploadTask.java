package app.core;

import android.webkit.MimeTypeMap;

import app.core.shared.ui.common.files.listeners.UploadCallback;
import app.data.DataManager;
import app.data.model.notices.history.Attachment;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Puts one file to its signed storage address and tells the callback the file's address. Runs on
 * the calling thread.
 */
public class S3UploadTask {

    private final File file;
    private final String signedUrl;
    private final String key;
    private final String fileName;
    private final DataManager dataManager;
    private UploadCallback callback;

    public S3UploadTask(File file, String signedUrl, String key, String fileName, DataManager dataManager) {
        this.file = file;
        this.signedUrl = signedUrl;
        this.key = key;
        this.fileName = fileName;
        this.dataManager = dataManager;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void upload() {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = "application/octet-stream";
        }
        try {
            Response<ResponseBody> response = dataManager.uploadToUrl(signedUrl,
                    RequestBody.create(MediaType.parse(type), file), type).execute();
            if (!response.isSuccessful()) {
                throw new IOException("Upload of " + key + " failed: " + response.code());
            }
            Attachment attachment = new Attachment();
            attachment.setFileName(fileName);
            int query = signedUrl.indexOf('?');
            attachment.setUrl(query < 0 ? signedUrl : signedUrl.substring(0, query));
            if (callback != null) {
                callback.onProgress(file.length());
                callback.onUploaded(attachment);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onUploadFailed(e);
            }
        }
    }
}
