package app.di.module;

import android.app.Application;
import android.content.Context;

import javax.inject.Named;
import javax.inject.Singleton;

import app.analytics.uxcam.UxCamTracker;
import app.batch.schedule.BatchScheduleContract;
import app.batch.schedule.BatchSchedulePresenterImpl;
import app.batch.schedule.BatchScheduleView;
import app.batch.timing.TimingPresenter;
import app.batch.timing.TimingPresenterImpl;
import app.batch.timing.TimingView;
import app.data.AppDataManager;
import app.data.DataManager;
import app.data.network.retrofit.RxErrorHandlingCallAdapterFactory;
import app.network.api.ApiConfig;
import app.network.api.ApiService;
import app.network.api.response.LiveDataCallAdapterFactory;
import app.prefs.AppPreferences;
import app.prefs.PreferencesHelper;
import app.wellenia.presenter.WelleNiaContract;
import app.wellenia.presenter.WelleNiaPresenterImpl;
import app.wellenia.presenter.WelleNiaView;
import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.chat.users.list.ChatUserListMvpPresenter;
import app.chat.users.list.ChatUserListPresenter;
import app.chat.users.list.ChatUserListView;
import app.chat.participants.ChatParticipantsPresenter;
import app.chat.participants.ParticipantsPresenterContract;
import app.chat.participants.ParticipantsView;
import e.a.a.w.c.chat.SendChatMessageContract;
import e.a.a.w.c.chat.SendChatMessagePresenter;
import e.a.a.w.c.chat.window.ChatWindowPresenter;
import e.a.a.w.c.chat.window.ChatWindowPresenterContract;
import e.a.a.w.c.chat.window.ChatWindowView;

/** The app-wide singletons: preferences, the backend client and the DataManager over both. */
@Module
public class AppModule {

    public static final String USER_PREFS = "userPrefs";
    public static final String APP_PREFS = "appPrefs";

    @Provides
    Context provideContext(Application application) {
        return application;
    }

    /** The per-user preferences file, the one UxCamTracker reads the user from. */
    @Provides
    @Named(USER_PREFS)
    String provideUserPrefsName() {
        return UxCamTracker.USER_PREFS;
    }

    /** App-wide values that outlive a sign-out. */
    @Provides
    @Named(APP_PREFS)
    String provideAppPrefsName() {
        return "app_prefs";
    }

    @Provides
    PreferencesHelper providePreferencesHelper(AppPreferences appPreferences) {
        return appPreferences;
    }

    @Provides
    @Singleton
    ApiService provideApiService() {
        return new Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(ApiService.class);
    }

    @Provides
    @Singleton
    DataManager provideDataManager(AppDataManager appDataManager) {
        return appDataManager;
    }

    /** The home cards screen's presenter. */
    @Provides
    WelleNiaContract<WelleNiaView> provideWelleNiaPresenter(WelleNiaPresenterImpl<WelleNiaView> presenter) {
        return presenter;
    }

    /** The batch timings screen's presenter. */
    @Provides
    TimingPresenter<TimingView> provideTimingPresenter(TimingPresenterImpl<TimingView> presenter) {
        return presenter;
    }

    /** The add/edit class screen's presenter. */
    @Provides
    BatchScheduleContract<BatchScheduleView> provideBatchSchedulePresenter(BatchSchedulePresenterImpl<BatchScheduleView> presenter) {
        return presenter;
    }

    /** The chat user picker's presenter (create group). */
    @Provides
    ChatUserListMvpPresenter<ChatUserListView> provideChatUserListPresenter(ChatUserListPresenter<ChatUserListView> presenter) {
        return presenter;
    }

    /** The group info screen's presenter. */
    @Provides
    ParticipantsPresenterContract<ParticipantsView> provideParticipantsPresenter(ChatParticipantsPresenter<ParticipantsView> presenter) {
        return presenter;
    }

    /** The chat window's presenter. */
    @Provides
    ChatWindowPresenterContract<ChatWindowView> provideChatWindowPresenter(ChatWindowPresenter<ChatWindowView> presenter) {
        return presenter;
    }

    /** The chat send service's presenter. */
    @Provides
    SendChatMessageContract provideSendChatMessagePresenter(SendChatMessagePresenter presenter) {
        return presenter;
    }
}
