package app.ui.common.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import e.a.a.w.c.chat.SendChatMessageContract;

/** Background service that sends chat messages; its presenter is set by injection. */
public class SendChatMessageService extends Service {

    public SendChatMessageContract presenter;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
