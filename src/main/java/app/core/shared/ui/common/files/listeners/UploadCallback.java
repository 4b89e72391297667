package app.core.shared.ui.common.files.listeners;

import app.data.model.notices.history.Attachment;

/** Told the outcome and progress of a file upload. */
public interface UploadCallback {

    void onUploaded(Attachment attachment);

    void onUploadFailed(Exception e);

    void onProgress(Long progress);
}
