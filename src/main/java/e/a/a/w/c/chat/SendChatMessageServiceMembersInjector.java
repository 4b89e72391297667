package e.a.a.w.c.chat;

import app.ui.common.chat.SendChatMessageService;

import dagger.MembersInjector;

public abstract class SendChatMessageServiceMembersInjector implements MembersInjector<SendChatMessageService> {
    /**
     * Writes the presenter straight into the service field; must run before the service uses it.
     */
    public static void injectService(SendChatMessageService sendChatMessageService, SendChatMessageContract sendChatMessageContract) {
        sendChatMessageService.presenter = sendChatMessageContract;
    }
}
