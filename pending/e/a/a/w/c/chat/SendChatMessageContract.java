package e.a.a.w.c.chat;

import co.classplus.app.ui.common.chat.SendChatMessageService;

import app.core.shared.data.DataManager;
import app.core.shared.ui.base.MvpPresenter;

public interface SendChatMessageContract extends MvpPresenter {
    @Override
    DataManager getDataManager();

    /**
     * Gives the presenter a reference to the service it works for.
     */
    void injectService(SendChatMessageService sendChatMessageService);
}
