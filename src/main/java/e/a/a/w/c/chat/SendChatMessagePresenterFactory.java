/*
 * Dagger factory for SendChatMessagePresenter that holds one provider per constructor argument.
 * Each get() pulls a fresh value from all three providers and builds a new presenter, with no
 * caching here. The static create and newInstance methods let generated wiring build the factory,
 * or the presenter directly, without going through get().
 */
package e.a.a.w.c.chat;

import app.data.DataManager;

import app.core.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendChatMessagePresenterFactory implements Factory<SendChatMessagePresenter> {
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProviderProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    /**
     * The providers are stored in the same order as the presenter's constructor parameters: data
     * manager, scheduler provider, then disposables.
     */
    public SendChatMessagePresenterFactory(Provider<DataManager> provider, Provider<SchedulerProvider> provider2, Provider<io.reactivex.disposables.CompositeDisposable> provider3) {
        this.dataManagerProvider = provider;
        this.schedulerProviderProvider = provider2;
        this.disposablesProvider = provider3;
    }

    public static SendChatMessagePresenterFactory create(Provider<DataManager> provider, Provider<SchedulerProvider> provider2, Provider<io.reactivex.disposables.CompositeDisposable> provider3) {
        return new SendChatMessagePresenterFactory(provider, provider2, provider3);
    }

    public static SendChatMessagePresenter newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposables) {
        return new SendChatMessagePresenter(dataManager, schedulerProvider, disposables);
    }

    @Override
    public SendChatMessagePresenter get() {
        // Every call constructs a new presenter. Whether callers share one instance depends on the
        // component that uses this factory.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.disposablesProvider.get());
    }
}
