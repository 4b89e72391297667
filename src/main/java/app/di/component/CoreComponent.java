package app.di.component;

import javax.inject.Singleton;

import app.data.DataManager;
import app.di.module.AppModule;
import app.di.module.CommonModule;
import dagger.Component;

/**
 * The app-wide Dagger graph built at start: AppComponent's modules and dependency, with what the
 * classes in the build take from it. AppComponent (still in pending/) takes these methods over when
 * the screens it injects come into the build.
 */
@Singleton
@Component(modules = {AppModule.class, CommonModule.class}, dependencies = {AppDependencies.class})
public interface CoreComponent {

    DataManager dataManager();

    ActivityComponent.Factory activityComponent();

    @Component.Factory
    interface Factory {
        CoreComponent create(AppDependencies dependencies);
    }
}
