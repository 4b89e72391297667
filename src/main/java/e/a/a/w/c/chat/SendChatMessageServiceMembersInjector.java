/*
 * Dagger members injector that sets a SendChatMessageService's presenter field to a
 * SendChatMessageContract taken from its provider at injection time.
 */
package e.a.a.w.c.chat;

import app.ui.common.chat.SendChatMessageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendChatMessageServiceMembersInjector implements MembersInjector<SendChatMessageService> {
    private final Provider<SendChatMessageContract> presenterProvider;

    public SendChatMessageServiceMembersInjector(Provider<SendChatMessageContract> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SendChatMessageService instance) {
        // The provider is queried on each injection, so each service instance gets whatever the
        // provider returns at that moment.
        injectService(instance, presenterProvider.get());
    }

    public static void injectService(SendChatMessageService sendChatMessageService, SendChatMessageContract sendChatMessageContract) {
        // Assigns the field directly, replacing any presenter the service already held.
        sendChatMessageService.presenter = sendChatMessageContract;
    }
}
