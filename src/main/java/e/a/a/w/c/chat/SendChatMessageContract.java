/*
 * Presenter contract for the message-sending service: it exposes the DataManager and takes the
 * SendChatMessageService it works for.
 */
package e.a.a.w.c.chat;

import app.ui.common.chat.SendChatMessageService;

import app.data.DataManager;
import app.ui.base.MvpPresenter;

public interface SendChatMessageContract extends MvpPresenter {
    @Override
    DataManager getDataManager();

    void injectService(SendChatMessageService sendChatMessageService);
}
