/*
 * Dagger factory for RecommendPresenter, generic in the RecommendView type the presenter serves.
 * It stores one provider per constructor argument, and each get() builds a new presenter from
 * fresh provider values. The static create and newInstance methods keep the same type parameter
 * for generated wiring.
 */
package e.a.a.w.c.recommendcourse;

import app.data.DataManager;

import app.core.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendPresenterFactory<V extends RecommendView> implements Factory<RecommendPresenter<V>> {
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProviderProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    /**
     * Providers are stored in the presenter constructor's parameter order: data manager, scheduler
     * provider, then disposables.
     */
    public RecommendPresenterFactory(Provider<DataManager> provider, Provider<SchedulerProvider> provider2, Provider<io.reactivex.disposables.CompositeDisposable> provider3) {
        this.dataManagerProvider = provider;
        this.schedulerProviderProvider = provider2;
        this.disposablesProvider = provider3;
    }

    public static <V extends RecommendView> RecommendPresenterFactory<V> create(Provider<DataManager> provider, Provider<SchedulerProvider> provider2, Provider<io.reactivex.disposables.CompositeDisposable> provider3) {
        return new RecommendPresenterFactory<>(provider, provider2, provider3);
    }

    public static <V extends RecommendView> RecommendPresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposables) {
        return new RecommendPresenter<>(dataManager, schedulerProvider, disposables);
    }

    @Override
    public RecommendPresenter<V> get() {
        // Each call constructs a new presenter, and this factory does not cache it.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.disposablesProvider.get());
    }
}
