package app.di.module;

import app.core.rx.AppSchedulerProvider;
import app.core.rx.SchedulerProvider;
import dagger.Module;
import dagger.Provides;
import io.reactivex.disposables.CompositeDisposable;

/** Rx plumbing that presenters and view models take. */
@Module
public class CommonModule {

    @Provides
    SchedulerProvider provideSchedulerProvider(AppSchedulerProvider schedulerProvider) {
        return schedulerProvider;
    }

    /** A new one for each presenter or view model, cleared when it goes. */
    @Provides
    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }
}
