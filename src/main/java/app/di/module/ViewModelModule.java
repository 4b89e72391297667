package app.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelFactory;
import app.di.ViewModelKey;
import app.live.session.viewmodel.LiveParticipantsViewModel;
import app.live.session.viewmodel.LiveSessionViewModel;
import app.ui.tutor.home.HomeScreensViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

/** The view models that screens create through ViewModelProvider.Factory. */
@Module
public abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(HomeScreensViewModel.class)
    abstract ViewModel homeScreensViewModel(HomeScreensViewModel viewModel);

    @Binds
    abstract ViewModelProvider.Factory viewModelFactory(ViewModelFactory factory);

    @Binds
    @IntoMap
    @ViewModelKey(LiveSessionViewModel.class)
    abstract ViewModel liveSessionViewModel(LiveSessionViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LiveParticipantsViewModel.class)
    abstract ViewModel liveParticipantsViewModel(LiveParticipantsViewModel viewModel);
}
