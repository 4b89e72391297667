package app.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import app.di.ViewModelFactory;
import dagger.Binds;
import dagger.Module;
import dagger.multibindings.Multibinds;

/** The view models that screens create through ViewModelProvider.Factory. */
@Module
public abstract class ViewModelModule {

    @Multibinds
    abstract Map<Class<? extends ViewModel>, ViewModel> viewModels();

    @Binds
    abstract ViewModelProvider.Factory viewModelFactory(ViewModelFactory factory);
}
