package e.a.a.w.c.chat.window;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.TextUtils;

import app.core.rx.SchedulerProvider;
import app.data.DataManager;
import app.data.model.chat.DbMessage;
import app.data.model.chat.DbParticipant;
import app.data.model.chatV2.ChatUser;
import app.data.model.chatV2.Conversation;
import app.data.model.chatV2.ConversationMessagesResponse;
import app.data.model.chatV2.MessageStatus;
import app.data.model.chatV2.MessageV2;
import app.data.model.chatV2.ParentMessageDetails;
import app.data.model.chatV2.ReportAbusiveChat;
import app.data.network.retrofit.RetrofitException;
import app.core.shared.ui.common.files.listeners.DownloadCallback;
import app.ui.base.BasePresenter;
import app.ui.common.chat.SendChatMessageService;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Presenter of the chat window: opens the conversation with a participant (or the one set), pages
 * its history, sends texts and attachments through SendChatMessageService, deletes and reports.
 */
public class ChatWindowPresenter<V extends ChatWindowView> extends BasePresenter<V> implements ChatWindowPresenterContract<V> {

    /** The sources a chat can be opened from, as the intent's CONVERSATION_SOURCE carries them. */
    public static final String PARAM_CONVERSATION_SOURCE = "CONVERSATION_SOURCE";
    public static final String PARAM_CONVERSATION_SOURCE_ID = "CONVERSATION_SOURCE_ID";
    /** showMessageDialog's request to confirm deleting the message whose id is the selected item. */
    public static final int REQUEST_DELETE_MESSAGE = 1;
    public static final int REQUEST_SHOW_MESSAGE = 2;
    /** The requests a Retry sends again, and the bundle keys of what they need. */
    private static final String API_OPEN_CHAT = "API_OPEN_CHAT";
    private static final String API_MESSAGES = "API_MESSAGES";
    private static final String API_PARTICIPANTS = "API_PARTICIPANTS";
    private static final String API_DELETE_MESSAGE = "API_DELETE_MESSAGE";
    private static final String API_REPORT = "API_REPORT";
    private static final String PARAM_MESSAGE_ID = "PARAM_MESSAGE_ID";
    private static final String PARAM_REASON = "PARAM_REASON";

    private DbParticipant participant;
    private Conversation conversation;
    private final ArrayList<MessageV2> messages = new ArrayList<>();
    private final ArrayList<ChatUser> participants = new ArrayList<>();
    /** Messages being sent, by their temporary id. */
    private final Map<String, MessageV2> pending = new HashMap<>();
    private final ArrayList<DbMessage> savedMessages = new ArrayList<>();
    private int currentPage;
    private int unreadCount;
    private boolean loading;

    /**
     * The send service's results (an attachment uploaded, a message sent or failed), which come on
     * the service's thread and are handled on the main one.
     */
    private final ResultReceiver sendResults = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            new Handler(Looper.getMainLooper()).post(() -> onSendResult(resultCode, resultData.getParcelable("message")));
        }
    };

    private void onSendResult(int resultCode, MessageV2 result) {
        MessageV2 message = result == null ? null : pending.get(result.getTempId());
        if (message == null || resultCode == SendChatMessageService.RESULT_UPLOADED) {
            return;
        }
        message.setMessageId(result.getMessageId());
        message.setMessageAttachmentUrl(result.getMessageAttachmentUrl());
        updateMessageStatus(resultCode == SendChatMessageService.RESULT_SENT, result.getCreatedAt(),
                result.getTempId(), result.getConversationId());
    }

    @Inject
    public ChatWindowPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    // region opening and history

    /** Opens the chat with the participant: the one-to-one conversation they have, else a new one. */
    @Override
    public void addParticipant(DbParticipant participant) {
        this.participant = participant;
        getMvpView().showLoading();
        String token = getDataManager().getAccessToken();
        getCompositeDisposable().add(getDataManager().checkConversation(token, participant.getUserId())
                .flatMap(found -> found.getConversationDetail() != null ? Observable.just(found)
                        : getDataManager().createConversation(token, buildConversationRequest(participant)))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    Conversation opened = new Conversation();
                    opened.setConversationId(response.getConversationDetail().getConversationId());
                    setConversation(opened);
                    refreshMessages();
                }, error -> onError(error, null, API_OPEN_CHAT)));
    }

    /** A one-to-one conversation with the participant, with the screen it was opened from when the intent names one. */
    private JsonObject buildConversationRequest(DbParticipant participant) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationType", Conversation.TYPE_ONE_TO_ONE);
        JsonArray participantList = new JsonArray();
        participantList.add(participant.getUserId());
        body.add("participantList", participantList);
        Intent intent = getMvpView().getBaseActivity().getIntent();
        if (intent.hasExtra(PARAM_CONVERSATION_SOURCE)) {
            body.addProperty("conversationSource", intent.getIntExtra(PARAM_CONVERSATION_SOURCE, 0));
            body.addProperty("conversationSourceId", intent.getIntExtra(PARAM_CONVERSATION_SOURCE_ID, 0));
        }
        return body;
    }

    /**
     * Loads history: the newest page when none is shown yet, else the page before the oldest
     * message shown.
     */
    @Override
    public void refreshMessages() {
        if (conversation == null || loading) {
            return;
        }
        loading = true;
        boolean firstPage = messages.isEmpty();
        String token = getDataManager().getAccessToken();
        Observable<ConversationMessagesResponse> request = firstPage
                ? getDataManager().getConversationMessages(token, conversation.getConversationId())
                : getDataManager().getConversationMessagesLast(token, conversation.getConversationId(), messages.get(0).getMessageId());
        getMvpView().showLoading();
        getCompositeDisposable().add(request
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    loading = false;
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().hideProgress();
                    ArrayList<MessageV2> page = response.getData().getMessages();
                    messages.addAll(0, page);
                    currentPage++;
                    if (firstPage) {
                        conversation = response.getData().getConversation();
                        getMvpView().showConversation(conversation);
                        getMvpView().showPinnedMessage(conversation.getPinnedMessage());
                        loadParticipants();
                    }
                    getMvpView().updateMessages(firstPage, page);
                    if (firstPage) {
                        getMvpView().scrollToBottom();
                    } else {
                        getMvpView().updateScrollPosition(page.size(), 0);
                    }
                }, error -> {
                    loading = false;
                    onError(error, null, API_MESSAGES);
                }));
    }

    /** A group's members, for the window's subtitle and for their names. */
    private void loadParticipants() {
        if (!isGroupChat()) {
            return;
        }
        getCompositeDisposable().add(getDataManager().getParticipants(getDataManager().getAccessToken(), conversation.getConversationId(), "", 20, 0)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    participants.clear();
                    participants.addAll(response.getParticipantsResponse().getParticipantList());
                    if (isViewAttached()) {
                        getMvpView().showParticipants(participants);
                    }
                }, error -> onError(error, null, API_PARTICIPANTS)));
    }

    private void onError(Throwable error, Bundle bundle, String tag) {
        handleError(error instanceof RetrofitException ? (RetrofitException) error : null, bundle, tag);
    }

    @Override
    public void retryRequest(Bundle bundle, String tag) {
        if (API_OPEN_CHAT.equals(tag)) {
            addParticipant(participant);
        } else if (API_MESSAGES.equals(tag)) {
            refreshMessages();
        } else if (API_PARTICIPANTS.equals(tag)) {
            loadParticipants();
        } else if (API_DELETE_MESSAGE.equals(tag)) {
            removeMessage(bundle.getString(PARAM_MESSAGE_ID));
        } else if (API_REPORT.equals(tag)) {
            reportAbusiveChat(new ReportAbusiveChat(conversation.getConversationId(), bundle.getString(PARAM_REASON)));
        }
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    /** Shows that conversation from its newest messages on. */
    @Override
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        messages.clear();
        participants.clear();
        currentPage = 0;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public DbParticipant getParticipant() {
        return participant;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isChatEnabled() {
        return conversation != null && conversation.getCanReply() == 1;
    }

    @Override
    public boolean isGroupChat() {
        return conversation != null && conversation.getConversationType() == Conversation.TYPE_GROUP;
    }

    @Override
    public String getChatKey(String contactId) {
        boolean withContact = participant != null && String.valueOf(participant.getUserId()).equals(contactId);
        return withContact && conversation != null ? conversation.getConversationId() : null;
    }

    private boolean isThisChat(String chatKey) {
        return conversation != null && TextUtils.equals(conversation.getConversationId(), chatKey);
    }

    @Override
    public String getUserName(String userId) {
        for (ChatUser user : participants) {
            if (String.valueOf(user.getId()).equals(userId)) {
                return user.getName();
            }
        }
        return participant != null && String.valueOf(participant.getUserId()).equals(userId) ? participant.getName() : null;
    }

    @Override
    public String getAuthToken() {
        return getDataManager().getAccessToken();
    }

    // endregion

    // region sending

    @Override
    public void sendMessage(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        MessageV2 message = new MessageV2();
        message.setConversationId(conversation.getConversationId());
        message.setMessage(encodeText(text));
        send(message);
    }

    @Override
    public void sendMediaMessage(String filePath, String msgType, MessageV2 reference, int docType, int actionType) {
        uploadFile(new File(filePath), docType, conversation.getConversationId(), false, null);
    }

    /** An attachment message: the file is uploaded, then the message sent with its address. */
    @Override
    public void uploadFile(File file, int attachType, String chatKey, boolean pendingUpload, ParentMessageDetails parentMessageDetails) {
        MessageV2 message = new MessageV2();
        message.setConversationId(chatKey);
        message.setMessage(file.getName());
        message.setDocType(attachType);
        message.setMessageAttachmentLocalPath(file.getPath());
        send(message);
    }

    /** Sends a copy of the message to each of the conversations. */
    @Override
    public void forwardMessage(String msgId, List<String> chatKeys) {
        MessageV2 original = findMessage(msgId);
        for (String chatKey : chatKeys) {
            if (original != null) {
                MessageV2 copy = new MessageV2();
                copy.setConversationId(chatKey);
                copy.setMessage(original.getMessage());
                copy.setDocType(original.getDocType());
                copy.setMessageAttachmentUrl(original.getMessageAttachmentUrl());
                send(copy);
            }
        }
    }

    /** Shows the message as being sent and hands it to the send service. */
    private void send(MessageV2 message) {
        message.setTempId(UUID.randomUUID().toString());
        message.setSenderId(getDataManager().getCurrentUserId());
        message.setMessageStatus(MessageStatus.SENDING.getStatus());
        pending.put(message.getTempId(), message);
        if (isThisChat(message.getConversationId())) {
            messages.add(message);
            getMvpView().onMessageSent(message);
        }
        getMvpView().getBaseActivity().startService(new Intent(getMvpView().getBaseActivity(), SendChatMessageService.class)
                .putExtra("param_message", message)
                .putExtra("param_result_receiver", sendResults));
    }

    @Override
    public void updateMessageStatus(boolean isSuccess, String time, String tempId, String chatKey) {
        MessageV2 message = pending.remove(tempId);
        if (message == null) {
            return;
        }
        message.setMessageStatus(isSuccess ? MessageStatus.SENT.getStatus() : MessageStatus.NOT_SENT.getStatus());
        if (isSuccess) {
            message.setCreatedAt(time);
        }
        if (isThisChat(chatKey) && isViewAttached()) {
            getMvpView().onMessageSent(message);
        }
    }

    @Override
    public boolean isMessageSent(MessageV2 messageV2) {
        return messageV2.getMessageStatus() == MessageStatus.SENT.getStatus();
    }

    // endregion

    // region deleting and reporting

    @Override
    public boolean isMessageDeletable(MessageV2 messageV2) {
        return messageV2.getSenderId() == getDataManager().getCurrentUserId() && messageV2.getMessageId() != null;
    }

    @Override
    public void deleteMessage(MessageV2 messageV2) {
        JsonObject body = new JsonObject();
        body.addProperty("_conversationId", messageV2.getConversationId());
        body.addProperty("_messageId", messageV2.getMessageId());
        body.addProperty("isDeleted", 1);
        getCompositeDisposable().add(getDataManager().updateChatMessage(getDataManager().getAccessToken(), body)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    messages.remove(messageV2);
                    if (isViewAttached()) {
                        getMvpView().deleteMessage(messageV2);
                    }
                }, error -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(PARAM_MESSAGE_ID, messageV2.getMessageId());
                    onError(error, bundle, API_DELETE_MESSAGE);
                }));
    }

    @Override
    public void removeMessage(String removeMsgId) {
        MessageV2 message = findMessage(removeMsgId);
        if (message != null) {
            deleteMessage(message);
        }
    }

    private MessageV2 findMessage(String messageId) {
        for (MessageV2 message : messages) {
            if (TextUtils.equals(message.getMessageId(), messageId)) {
                return message;
            }
        }
        return null;
    }

    /** Without a reason, asks the backend what a chat may be reported for; with one, reports the chat. */
    @Override
    public void reportAbusiveChat(ReportAbusiveChat reportAbusiveChat) {
        String token = getDataManager().getAccessToken();
        if (reportAbusiveChat.getReason() == null) {
            getCompositeDisposable().add(getDataManager().getReportMetadata(token)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(metadata -> {
                        if (isViewAttached()) {
                            getMvpView().onReportSubmitted(metadata.getData());
                        }
                    }, error -> onError(error, new Bundle(), API_REPORT)));
            return;
        }
        getCompositeDisposable().add(getDataManager().reportConversation(token, reportAbusiveChat)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getMvpView().onApiResponse(response);
                    }
                }, error -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(PARAM_REASON, reportAbusiveChat.getReason());
                    onError(error, bundle, API_REPORT);
                }));
    }

    @Override
    public void showReportedMessage(String message) {
        showMessageDialog(REQUEST_SHOW_MESSAGE, null, message);
    }

    // endregion

    // region read state

    @Override
    public void markMessageRead(String chatKey, int lastMessageSaved, int lastMessageDownloaded) {
        if (isThisChat(chatKey)) {
            setUnreadCount(0);
        }
    }

    @Override
    public void updateUnreadCount(String senderId, int unreadCount) {
        if (participant != null && String.valueOf(participant.getUserId()).equals(senderId)) {
            setUnreadCount(unreadCount);
        }
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** A participant who went offline no longer types. */
    @Override
    public void updateParticipantStatus(boolean isOnline, String chatKey, String userId) {
        if (isThisChat(chatKey) && !isOnline && isViewAttached()) {
            getMvpView().setTyping(false);
        }
    }

    /** The conversation had activity at dateTime: its title shows again, without the typing note. */
    @Override
    public void updateTitle(String chatKey, String dateTime) {
        if (isThisChat(chatKey) && isViewAttached()) {
            getMvpView().setTyping(false);
            getMvpView().showConversation(conversation);
        }
    }

    @Override
    public void saveMessages(ArrayList<DbMessage> messages) {
        savedMessages.addAll(messages);
    }

    // endregion

    // region texts: sent HTML-escaped, shown plain

    @Override
    public String encodeText(String text) {
        return TextUtils.htmlEncode(text.trim());
    }

    @Override
    public String decryptText(String text) {
        return text == null ? null : Html.fromHtml(text).toString();
    }

    @Override
    public String decryptFullText(String text) {
        return decryptText(text);
    }

    @Override
    public String getFullHtmlText(String htmlText) {
        return decryptText(htmlText);
    }

    /** The text of a message; an attachment's is its file name. */
    @Override
    public String getMessageText(MessageV2 messageV2) {
        return messageV2.getDocType() == 0 ? decryptText(messageV2.getMessage()) : getAttachmentName(messageV2.getMessage());
    }

    @Override
    public String getAttachmentName(String text) {
        return text == null ? null : text.substring(text.lastIndexOf('/') + 1);
    }

    // endregion

    // region what the view shows

    @Override
    public void showError(String message) {
        getMvpView().showError(message);
    }

    @Override
    public void showMessageDialog(int requestCode, String selectedItem, String message) {
        getMvpView().showMessageDialog(requestCode, selectedItem, message);
    }

    @Override
    public void openLink(String link) {
        getMvpView().getBaseActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** Downloads the attachment into the app's cache and tells the callback where it is. */
    @Override
    public void openAttachmentPreview(String url, DownloadCallback callback) {
        File target = new File(getMvpView().getBaseActivity().getCacheDir(), getAttachmentName(url));
        getCompositeDisposable().add(Observable.fromCallable(() -> {
                    try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                        if (!response.isSuccessful()) {
                            throw new java.io.IOException("Download of " + url + " failed: " + response.code());
                        }
                        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            for (int read; (read = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, read);
                            }
                        }
                    }
                    return target.getPath();
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(callback::onDownloadSuccess, error -> callback.onDownloadError(error.getMessage())));
    }

    // endregion
}
