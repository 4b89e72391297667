package e.a.a.w.c.chat.window;

import app.core.rx.SchedulerProvider;
import app.data.DataManager;
import app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

/** Presenter of the chat window. */
public class ChatWindowPresenter<V extends ChatWindowView> extends BasePresenter<V> {

    public ChatWindowPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }
}
