/*
 * Callbacks the chat window presenter drives on its screen. They cover showing and hiding loading
 * and progress, filling or clearing the message list, and scrolling. They also cover the typing
 * indicator, participant list, pinned message, errors and dialogs, sent-message and
 * report-submitted results, and API responses. The view also hands back its activity, chat id and
 * current search query, and can close the chat or hide the keyboard.
 */
package e.a.a.w.c.chat.window;

import app.data.model.base.BaseResponseModel;
import app.data.model.chatV2.ChatUser;
import app.data.model.chatV2.Conversation;
import app.data.model.chatV2.MessageV2;
import app.data.model.chatV2.PinnedMessageDetails;
import app.data.model.chatV2.ReportChatModel;
import app.ui.base.BaseActivity;

import app.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface ChatWindowView extends BaseView {
    void clearMessages();

    void deleteMessage(MessageV2 messageV2);

    void finishChat();

    BaseActivity getBaseActivity();

    String getChatId();

    String getSearchQuery();

    void hideKeyboard();

    void hideProgress();

    void onApiResponse(BaseResponseModel baseResponseModel);

    void onMessageSent(MessageV2 messageV2);

    void onReportSubmitted(ReportChatModel reportChatModel);

    void scrollToBottom();

    void setTyping(boolean isTyping);

    void showConversation(Conversation conversation);

    void showError(String message);

    void showLoading();

    void showMessageDialog(int requestCode, String selectedItem, String message);

    void showParticipants(List<ChatUser> users);

    void showPinnedMessage(PinnedMessageDetails pinnedMessageDetails);

    void updateMessages(boolean isFirstPage, ArrayList<MessageV2> messages);

    void updateScrollPosition(int position, int offset);
}
