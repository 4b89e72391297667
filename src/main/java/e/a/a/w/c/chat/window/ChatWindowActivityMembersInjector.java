package e.a.a.w.c.chat.window;

import app.ui.common.chat.chatwindow.ChatWindowActivity;

import dagger.MembersInjector;

public abstract class ChatWindowActivityMembersInjector implements MembersInjector<ChatWindowActivity> {
    /**
     * Sets the activity presenter field directly; must run before the activity uses its presenter.
     */
    public static void injectPresenter(ChatWindowActivity chatWindowActivity, ChatWindowPresenterContract<ChatWindowView> chatWindowPresenterContract) {
        chatWindowActivity.presenter = chatWindowPresenterContract;
    }
}
