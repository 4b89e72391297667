package e.a.a.w.c.chat;

import app.core.shared.data.DataManager;

import app.core.shared.utils.rx.SchedulerProvider;

import g.a.b_2;

import javax.inject.Provider;

public final class SendChatMessagePresenterFactory implements b_2<SendChatMessagePresenter> {
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProviderProvider;
    public final Provider<i.e.a0.a> disposablesProvider;

    public SendChatMessagePresenterFactory(Provider<DataManager> provider, Provider<SchedulerProvider> provider2, Provider<i.e.a0.a> provider3) {
        this.dataManagerProvider = provider;
        this.schedulerProviderProvider = provider2;
        this.disposablesProvider = provider3;
    }

    public static SendChatMessagePresenterFactory create(Provider<DataManager> provider, Provider<SchedulerProvider> provider2, Provider<i.e.a0.a> provider3) {
        return new SendChatMessagePresenterFactory(provider, provider2, provider3);
    }

    /**
     * Creates a presenter directly from already resolved dependencies.
     */
    public static SendChatMessagePresenter newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, i.e.a0.a disposables) {
        return new SendChatMessagePresenter(dataManager, schedulerProvider, disposables);
    }

    @Override
    public SendChatMessagePresenter get() {
        // Builds a new presenter on every call from the current provider values.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.disposablesProvider.get());
    }
}
