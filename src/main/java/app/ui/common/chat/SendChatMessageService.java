package app.ui.common.chat;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.ResultReceiver;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.MainApplication;
import app.data.DataManager;
import app.data.model.chatV2.ConversationMessagesResponse;
import app.data.model.chatV2.MessageStatus;
import app.data.model.chatV2.MessageV2;
import e.a.a.w.c.chat.AttachmentUploadTask;
import e.a.a.w.c.chat.SendChatMessageContract;
import e.a.a.w.c.chat.SendChatMessageServiceMembersInjector;
import retrofit2.Response;

/**
 * Background service that sends chat messages: each start carries a message ("param_message") and
 * the receiver of its results ("param_result_receiver"). An attachment is uploaded first
 * (AttachmentUploadTask), then the message is sent with the attachment's address. Its presenter,
 * which gives it the DataManager, is set by SendChatMessageServiceMembersInjector when it is created.
 */
public class SendChatMessageService extends Service {

    /** Result codes: AttachmentUploadTask's upload done (1) or failed (2), and the message sent (3). */
    public static final int RESULT_UPLOADED = 1;
    public static final int RESULT_FAILED = 2;
    public static final int RESULT_SENT = 3;

    public SendChatMessageContract presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        new SendChatMessageServiceMembersInjector(MainApplication.getInstance().getComponent().sendChatMessagePresenter()).injectMembers(this);
        presenter.injectService(this);
    }

    /** Uploads the message's attachment, if any, then sends it; the start's id is the message's arg1. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message message = Message.obtain();
        message.arg1 = startId;
        message.setData(intent.getExtras());
        AttachmentUploadTask task = new AttachmentUploadTask(presenter.getDataManager());
        task.setListener(messageId -> {
            send(message.getData());
            stopSelf(messageId);
        });
        task.execute(message);
        return START_NOT_STICKY;
    }

    /** Runs on the upload task's thread, once the upload is done; a failed upload was reported already. */
    private void send(Bundle data) {
        MessageV2 chatMessage = data.getParcelable("param_message");
        ResultReceiver resultReceiver = data.getParcelable("param_result_receiver");
        if (chatMessage.getMessageStatus() == MessageStatus.NOT_SENT.getStatus()) {
            return;
        }
        DataManager dataManager = presenter.getDataManager();
        JsonObject body = new JsonObject();
        body.addProperty("_conversationId", chatMessage.getConversationId());
        body.addProperty("message", chatMessage.getMessage());
        body.addProperty("docType", chatMessage.getDocType());
        body.addProperty("messageAttachmentUrl", chatMessage.getMessageAttachmentUrl());
        Bundle result = new Bundle();
        try {
            Response<ConversationMessagesResponse> response = dataManager.sendChatMessage(dataManager.getAccessToken(), body).execute();
            if (response.isSuccessful()) {
                MessageV2 sent = response.body().getData().getMessages().get(0);
                sent.setTempId(chatMessage.getTempId());
                result.putParcelable("message", sent);
                resultReceiver.send(RESULT_SENT, result);
                return;
            }
        } catch (IOException e) {
            // not sent: reported below
        }
        chatMessage.setMessageStatus(MessageStatus.NOT_SENT.getStatus());
        result.putParcelable("message", chatMessage);
        resultReceiver.send(RESULT_FAILED, result);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
