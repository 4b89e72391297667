package e.a.a.w.c.recommendcourse;

import app.core.rx.SchedulerProvider;
import app.data.DataManager;
import app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/** Presenter of the recommend-bundle-course screen. */
public class RecommendPresenter<V extends RecommendView> extends BasePresenter<V> implements RecommendPresenterProvider<V> {

    @Inject
    public RecommendPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }
}
