package app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.core.bus.RxBus;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import app.data.DataManager;
import app.data.model.wellenia.safetynet.SafetyNetBaseResponseModel;
import app.di.component.AppDependencies;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.ui.common.offline.sync.OfflineSyncRequest;
import e.a.a.w.c.chat.OfflineManager;

import java.util.Locale;

/**
 * The app's Application: builds the Dagger graph at start and gives static access to itself, its
 * DataManager and the app-wide event bus.
 */
public class MainApplication extends Application implements AppDependencies {

    public static MainApplication instance;
    public static Context appCtx;
    public static Context context;
    /** How many times in a row a start-up request was retried; reset once one succeeds. */
    public static int retryCount;
    /** Name of the analytics event fired last, sent with the next one. */
    public static String lastWEAnalyticsAction;

    private AppComponent component;
    private DataManager dataManager;
    private final RxBus bus = new RxBus();
    private final RxBus socketEvents = new RxBus();
    private OfflineManager offlineManager;
    private final OfflineSyncRequest offlineSyncRequest = new OfflineSyncRequest();
    /** The device-check settings of the latest safety-net home card. */
    public SafetyNetBaseResponseModel.SafetyNetData safetyNetResponse;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appCtx = this;
        context = this;
        component = DaggerAppComponent.builder().appDependencies(this).build();
        dataManager = component.dataManager();
        offlineManager = new OfflineManager(this);
        applyLanguage();
    }

    /** Shows the app in the language the user picked, if any. */
    @SuppressWarnings("deprecation")
    public void applyLanguage() {
        String language = dataManager.getLanguage();
        if (language != null) {
            Configuration configuration = getResources().getConfiguration();
            configuration.setLocale(new Locale(language));
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
    }

    @Override
    public Application application() {
        return this;
    }

    /** The Dagger graph that injects the screens. */
    public AppComponent getComponent() {
        return component;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /** The event bus, as the home card screens name it. */
    public RxBus appComponent() {
        return bus;
    }

    public RxBus getBus() {
        return bus;
    }

    public RxBus getEventBus() {
        return bus;
    }

    /** Events of the live-class socket. */
    public RxBus getSocketEvents() {
        return socketEvents;
    }

    public OfflineManager getOfflineManager() {
        return offlineManager;
    }

    /** The helper that saves and tracks offline downloads. */
    public OfflineSyncRequest getAppComponent() {
        return offlineSyncRequest;
    }

    private int securedDownloads = -1;
    private int drmVendor;

    /** The renderers of the offline video player; extension renderers are preferred on request. */
    public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
        return new DefaultRenderersFactory(this).setExtensionRendererMode(preferExtensionRenderer
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
    }

    /** Whether the next downloads are kept encrypted (the content's securedDownloads flag). */
    public void setSecuredDownloads(int securedDownloads) {
        this.securedDownloads = securedDownloads;
    }

    /** The DRM vendor of the next downloads. */
    public void setDrmVendor(int drmVendor) {
        this.drmVendor = drmVendor;
    }
}
