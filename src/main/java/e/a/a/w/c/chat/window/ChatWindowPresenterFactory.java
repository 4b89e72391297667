/*
 * Dagger factory for ChatWindowPresenter, generic in the ChatWindowView type the presenter drives.
 * It holds one provider per constructor argument, and each get() pulls a value from all three and
 * builds a new presenter. The static create and newInstance methods carry the same type parameter,
 * so generated code can build the factory or the presenter directly.
 */
package e.a.a.w.c.chat.window;

import app.data.DataManager;

import app.core.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatWindowPresenterFactory<V extends ChatWindowView> implements Factory<ChatWindowPresenter<V>> {
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<SchedulerProvider> schedulerProviderProvider;
    public final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    /**
     * The providers are kept in constructor-parameter order: data manager, scheduler provider,
     * then disposables.
     */
    public ChatWindowPresenterFactory(Provider<DataManager> provider, Provider<SchedulerProvider> provider2, Provider<io.reactivex.disposables.CompositeDisposable> provider3) {
        this.dataManagerProvider = provider;
        this.schedulerProviderProvider = provider2;
        this.disposablesProvider = provider3;
    }

    public static <V extends ChatWindowView> ChatWindowPresenterFactory<V> create(Provider<DataManager> provider, Provider<SchedulerProvider> provider2, Provider<io.reactivex.disposables.CompositeDisposable> provider3) {
        return new ChatWindowPresenterFactory<>(provider, provider2, provider3);
    }

    public static <V extends ChatWindowView> ChatWindowPresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable disposables) {
        return new ChatWindowPresenter<>(dataManager, schedulerProvider, disposables);
    }

    @Override
    public ChatWindowPresenter<V> get() {
        // A new presenter is built on every call, and nothing in this factory reuses a previous
        // one.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProviderProvider.get(), this.disposablesProvider.get());
    }
}
