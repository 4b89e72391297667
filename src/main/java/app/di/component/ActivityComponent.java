package app.di.component;

import androidx.lifecycle.ViewModelProvider;

import app.di.module.ViewModelModule;
import app.ui.base.ActivityHost;
import dagger.BindsInstance;
import dagger.Subcomponent;

/** One per activity: binds the activity's ActivityHost, which its view models take. */
@Subcomponent(modules = {ViewModelModule.class})
public interface ActivityComponent {

    ViewModelProvider.Factory viewModelFactory();

    @Subcomponent.Factory
    interface Factory {
        ActivityComponent create(@BindsInstance ActivityHost activityHost);
    }
}
