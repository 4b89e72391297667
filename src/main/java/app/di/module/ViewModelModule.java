package app.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelFactory;
import app.di.ViewModelKey;
import app.live.session.viewmodel.LiveParticipantsViewModel;
import app.live.session.viewmodel.LiveSessionViewModel;
import app.ui.resources.ResourcesViewModel;
import app.ui.tutor.home.HomeScreensViewModel;
import app.batch.detail.BatchDetailsViewModel;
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
    @IntoMap
    @ViewModelKey(app.client.core.ui.modules.grow.posters.viewmodel.PostersViewModel.class)
    abstract ViewModel postersViewModel(app.client.core.ui.modules.grow.posters.viewmodel.PostersViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.briterex.BriteRexViewModel.class)
    abstract ViewModel briteRexViewModel(app.briterex.BriteRexViewModel viewModel);

    @Binds
    abstract ViewModelProvider.Factory viewModelFactory(ViewModelFactory factory);

    @Binds
    @IntoMap
    @ViewModelKey(ResourcesViewModel.class)
    abstract ViewModel resourcesViewModel(ResourcesViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BatchDetailsViewModel.class)
    abstract ViewModel batchDetailsViewModel(BatchDetailsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LiveSessionViewModel.class)
    abstract ViewModel liveSessionViewModel(LiveSessionViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LiveParticipantsViewModel.class)
    abstract ViewModel liveParticipantsViewModel(LiveParticipantsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(app.course.overview.ShipmentAddressViewModel.class)
    abstract ViewModel shipmentAddressViewModel(app.course.overview.ShipmentAddressViewModel viewModel);
}
