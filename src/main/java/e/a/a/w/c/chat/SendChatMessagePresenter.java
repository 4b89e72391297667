/*
 * Presenter that hands the data manager, schedulers and disposables to BasePresenter2 and keeps
 * the SendChatMessageService it is given.
 */
package e.a.a.w.c.chat;

import app.ui.common.chat.SendChatMessageService;

import app.data.DataManager;
import app.core.shared.ui.base.BasePresenter2;
import app.core.rx.SchedulerProvider;

import javax.inject.Inject;

public class SendChatMessagePresenter extends BasePresenter2 implements SendChatMessageContract {
    /**
     * Stays null until injectService is called, so anything that reads it before then sees no
     * service.
     */
    public SendChatMessageService service;

    @Inject
    public SendChatMessagePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void injectService(SendChatMessageService service2) {
        this.service = service2;
    }
}
