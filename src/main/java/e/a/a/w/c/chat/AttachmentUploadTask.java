/*
 * Uploads a chat message's local attachment on a background thread and reports the outcome through
 * a ResultReceiver. doInBackground reads the ResultReceiver and a MessageV2 from the incoming
 * Message's data Bundle. uploadAttachment asks the backend for a signed upload URL through
 * uploadFile, then hands the file to an S3UploadTask. Success sends code 1 with the message, which
 * now carries the attachment URL. Any failure sends code 2 with the message marked NOT_SENT.
 * Afterwards the optional UploadCompleteListener gets the Message's arg1.
 */
package e.a.a.w.c.chat;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import app.data.model.chatV2.MessageStatus;
import app.data.model.chatV2.MessageV2;
import app.data.model.notices.history.Attachment;
import app.data.model.s3Upload.UploadResponseModel;
import app.data.network.retrofit.RetrofitException;

import app.data.DataManager;
import app.core.AttachmentUploader;
import app.core.Logger2;
import app.core.FileUtils;
import app.core.S3UploadTask;

import app.core.shared.ui.common.files.listeners.UploadCallback;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class AttachmentUploadTask extends AsyncTask<Message, Void, Void> {
    public static String TAG;
    public DataManager apiService;
    public UploadCompleteListener listener;

    /**
     * Called from doInBackground with the incoming Message's arg1, whatever the upload outcome.
     */
    public interface UploadCompleteListener {
        void onResult(int messageId);
    }

    static {
        TAG = AttachmentUploadTask.class.getSimpleName();
    }

    public AttachmentUploadTask(DataManager apiService) {
        this.apiService = apiService;
    }

    /**
     * Only messages[0] is read, so extra Messages passed to execute are ignored.
     */
    @Override
    public Void doInBackground(Message... messages) {
        Message message = messages[0];
        Bundle data = message.getData();
        ResultReceiver resultReceiver = data.getParcelable("param_result_receiver");
        MessageV2 chatMessage = data.getParcelable("param_message");
        // A missing chat message or an empty local path means nothing is uploaded and the
        // ResultReceiver gets no reply. The listener below is still called.
        if (chatMessage != null) {
            try {
                if (!TextUtils.isEmpty(chatMessage.getMessageAttachmentLocalPath())) {
                    uploadAttachment(chatMessage, resultReceiver);
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        // The field is read once into a local, so a setListener call from another thread cannot
        // switch the listener between the null check and the call.
        UploadCompleteListener completeListener = this.listener;
        if (completeListener != null) {
            completeListener.onResult(message.arg1);
        }
        return null;
    }

    /**
     * Runs the signed-URL request synchronously on the calling thread, which is why it is only
     * called from doInBackground. A 200 response returns its body, which may itself be null. A 401
     * triggers the shared auth-failure handling and then returns null, like every other status
     * code and any IOException.
     */
    public UploadResponseModel uploadFile(com.google.gson.JsonObject requestBody) {
        Call<UploadResponseModel> call = this.apiService.getSignedUrls(this.apiService.getAccessToken(), requestBody);
        try {
            Response<UploadResponseModel> execute = call.execute();
            if (execute.code() == 200) {
                return execute.body();
            }
            if (execute.code() == 401) {
                RetrofitException.httpError(execute.raw().request().url().toString(), execute, null).handleAuthFailure();
            }
        } catch (IOException e) {
            // a failed request ends up as a null result
        }
        return null;
    }

    public void setListener(UploadCompleteListener listener2) {
        this.listener = listener2;
    }

    /**
     * The file name comes from the local path and is used both in the signed-URL request and as
     * the S3 object's name.
     */
    public final void uploadAttachment(final MessageV2 finalMessage, final ResultReceiver resultReceiver) {
        File file = new File(finalMessage.getMessageAttachmentLocalPath());
        UploadResponseModel uploadResponse = uploadFile(AttachmentUploader.buildUploadRequest(FileUtils.getFileName(file), 1, false));
        // A null response, null data or an empty data list all count as "no signed URL". The
        // caller then gets code 2 and S3UploadTask is never created.
        if (uploadResponse == null || uploadResponse.getData() == null || uploadResponse.getData().size() <= 0) {
            Log.d(TAG, "Uploaded failed : Unable to get S3 Url");
            finalMessage.setMessageStatus(MessageStatus.NOT_SENT.getStatus());
            Bundle data = new Bundle();
            data.putParcelable("message", finalMessage);
            resultReceiver.send(2, data);
            return;
        }
        // Only the first entry of the response data is used. It supplies both the signed URL and
        // the storage key for this single file.
        S3UploadTask task = new S3UploadTask(file, uploadResponse.getData().get(0).getUploadSignedUrl(), uploadResponse.getData().get(0).getKey(), FileUtils.getFileName(file), this.apiService);
        task.setCallback(new UploadCallback() {
            @Override
            public void onUploaded(Attachment attachment) {
                Log.d(AttachmentUploadTask.TAG, attachment.getFileName() + " uploaded");
                // On success only the attachment URL is set and the message status is left as it
                // was. Failure, by contrast, sets NOT_SENT.
                finalMessage.setMessageAttachmentUrl(attachment.getUrl());
                Bundle attachmentData = new Bundle();
                attachmentData.putParcelable("message", finalMessage);
                resultReceiver.send(1, attachmentData);
            }

            @Override
            public void onUploadFailed(Exception e) {
                Log.d(AttachmentUploadTask.TAG, "Uploaded failed");
                finalMessage.setMessageStatus(MessageStatus.NOT_SENT.getStatus());
                Bundle failedData = new Bundle();
                failedData.putParcelable("message", finalMessage);
                resultReceiver.send(2, failedData);
            }

            @Override
            public void onProgress(Long progress) {
            }
        });
        task.upload();
    }
}
