/*
 * Dagger members injector that sets a ChatWindowActivity's presenter field to the
 * ChatWindowPresenterContract its provider returns at injection time.
 */
package e.a.a.w.c.chat.window;

import app.ui.common.chat.chatwindow.ChatWindowActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatWindowActivityMembersInjector implements MembersInjector<ChatWindowActivity> {
    private final Provider<ChatWindowPresenterContract<ChatWindowView>> presenterProvider;

    public ChatWindowActivityMembersInjector(Provider<ChatWindowPresenterContract<ChatWindowView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ChatWindowActivity instance) {
        // The provider is read on every injectMembers call rather than once, so repeated
        // injections may hand over different presenter instances.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ChatWindowActivity chatWindowActivity, ChatWindowPresenterContract<ChatWindowView> chatWindowPresenterContract) {
        // Direct field assignment overwrites any presenter already set on the activity.
        chatWindowActivity.presenter = chatWindowPresenterContract;
    }
}
