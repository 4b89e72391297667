package app.core.shared.ui.base;

import app.core.rx.SchedulerProvider;
import app.data.DataManager;
import app.ui.base.BasePresenter;
import app.ui.base.BaseView;
import io.reactivex.disposables.CompositeDisposable;

/** Base of the presenters of app services (the chat message sender). */
public class BasePresenter2<V extends BaseView> extends BasePresenter<V> {

    public BasePresenter2(DataManager dataManager, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
