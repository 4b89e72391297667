/*
 * Operations the chat window calls on its presenter, generic in the view type it drives. They
 * cover holding the current conversation and participant, paging and loading state, and sending
 * text and media messages. They also cover file uploads, forwarding, read, delivery and
 * online-status updates, unread counts, and deleting, removing and reporting messages. Helpers
 * turn message text into display form through decrypt, encode and full-HTML conversions. Link
 * opening, attachment preview and error or dialog display are routed back through the presenter.
 */
package e.a.a.w.c.chat.window;

import app.data.model.chat.DbMessage;
import app.data.model.chat.DbParticipant;
import app.data.model.chatV2.Conversation;
import app.data.model.chatV2.MessageV2;
import app.data.model.chatV2.ParentMessageDetails;
import app.data.model.chatV2.ReportAbusiveChat;

import app.ui.base.BaseView;
import app.ui.base.MvpPresenter;
import app.core.shared.ui.common.files.listeners.DownloadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface ChatWindowPresenterContract<V extends BaseView> extends MvpPresenter<V> {
    void addParticipant(DbParticipant participant);

    void forwardMessage(String msgId, List<String> chatKeys);

    String getAttachmentName(String text);

    String getAuthToken();

    String getChatKey(String contactId);

    Conversation getConversation();

    int getCurrentPage();

    DbParticipant getParticipant();

    String getUserName(String userId);

    boolean isChatEnabled();

    boolean isGroupChat();

    boolean isLoading();

    boolean isMessageSent(MessageV2 messageV2);

    void markMessageRead(String chatKey, int lastMessageSaved, int lastMessageDownloaded);

    void openAttachmentPreview(String url, DownloadCallback callback);

    void openLink(String link);

    void refreshMessages();

    void reportAbusiveChat(ReportAbusiveChat reportAbusiveChat);

    void saveMessages(ArrayList<DbMessage> messages);

    void sendMediaMessage(String filePath, String msgType, MessageV2 reference, int docType, int actionType);

    /** Sends a text to the open conversation. */
    void sendMessage(String text);

    void setConversation(Conversation conversation);

    void showError(String message);

    void showMessageDialog(int requestCode, String selectedItem, String message);

    void updateMessageStatus(boolean isSuccess, String time, String tempId, String chatKey);

    void updateParticipantStatus(boolean isOnline, String chatKey, String userId);

    void updateTitle(String chatKey, String dateTime);

    void updateUnreadCount(String senderId, int unreadCount);

    void uploadFile(File file, int attachType, String chatKey, boolean pendingUpload, ParentMessageDetails parentMessageDetails);

    String decryptFullText(String text);

    String decryptText(String text);

    void deleteMessage(MessageV2 messageV2);

    String encodeText(String text);

    String getFullHtmlText(String htmlText);

    String getMessageText(MessageV2 messageV2);

    int getUnreadCount();

    boolean isMessageDeletable(MessageV2 messageV2);

    void removeMessage(String removeMsgId);

    void setUnreadCount(int unreadCount);

    void showReportedMessage(String message);
}
