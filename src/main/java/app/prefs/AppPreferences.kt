/*
 * Stores and reads the app's small pieces of persisted state, such as tokens, profile fields,
 * feature flags, cached server responses and UI bookkeeping, in two Android SharedPreferences
 * files. Each PreferencesHelper method maps to one fixed key from the Constants companion. Every
 * getter supplies its own default for a missing key, so an absent value shows up as null, empty
 * text, -1, 0 or a chosen true/false, depending on the method. Objects and collections are turned
 * into JSON text with one shared Gson instance and parsed back on read. userPrefs holds most keys
 * and is the only file clear2 wipes, while appPrefs values outlast that wipe.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import app.data.model.wellenia.cards.FetchCardsResponseModel
import app.data.model.jwplayer.HelpVideoData
import app.data.model.splash.OrgSettingsResponse
import app.data.model.utm.UtmModel
import app.data.model.videostore.overview.GetOverviewModel

import app.core.AppConstants
import app.core.Logger2
import app.core.ViewUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.HashSet

import app.di.module.AppModule
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Singleton scope means one instance, and so one pair of SharedPreferences handles, serves the
 * whole object graph. The two file names come from named injection bindings, and the choice of
 * file decides whether clear2 erases a key.
 */
@Singleton
class AppPreferences @Inject constructor(
        context: Context,
        @Named(AppModule.USER_PREFS) PREF_USER_PREF: String?,
        @Named(AppModule.APP_PREFS) PREF_APP_PREFS: String?
) : PreferencesHelper {

    /**
     * Created on first serialization and then reused. Kotlin's default lazy is synchronized, so
     * concurrent first calls still build a single Gson.
     */
    private val gson: Gson by lazy { Gson() }
    /**
     * Backs most keys, including tokens, profile fields, cached JSON and the raw per-video and
     * per-id position keys. clear2 empties this file only. MODE_PRIVATE limits the file to this
     * app's own user id.
     */
    private val userPrefs: SharedPreferences = context.getSharedPreferences(PREF_USER_PREF, Context.MODE_PRIVATE)
    /**
     * Backs org branding, date and time formats, permissions JSON and several Int flags. clear2
     * never touches this file, so these values persist after it runs.
     */
    private val appPrefs: SharedPreferences = context.getSharedPreferences(PREF_APP_PREFS, Context.MODE_PRIVATE)

    /**
     * Returns null when no token was ever saved, or after setAccessToken(null), because putString
     * with a null value removes the key on Android.
     */
    override fun getAccessToken(): String? = userPrefs.getString(Constants.PREF_KEY_ACCESS_TOKEN, null)

    /**
     * apply updates the in-memory map at once and writes to disk in the background. A getter
     * called right after sees the new value, but no write failure is reported to the caller.
     */
    override fun setAccessToken(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_ACCESS_TOKEN, value).apply()

    override fun getRefreshToken(): String? = userPrefs.getString(Constants.PREF_KEY_REFRESH_TOKEN, null)

    override fun setRefreshToken(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_REFRESH_TOKEN, value).apply()

    override fun setTokenExpiryTime(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_TOKEN_EXPIRY_TIME, value).apply()

    /**
     * DEFAULT_ID_VALUE (-1) is the result for a missing key. Any real stored id, including 0, is
     * returned as is.
     */
    override fun getCurrentUserId(): Int = userPrefs.getInt(Constants.PREF_KEY_CURRENT_USER_ID, Constants.DEFAULT_ID_VALUE)

    override fun setCurrentUserId(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_CURRENT_USER_ID, value).apply()

    override fun setUserCreatedDate(value: String?) {
        userPrefs.edit().putString(Constants.PREF_KEY_USER_CREATED_DATE, value).apply()
    }

    /**
     * Kept in appPrefs with a default of 0, unlike the ids whose default is -1, so a stored 0 and
     * "never set" read the same here.
     */
    override fun getInternationalFormat(): Int = appPrefs.getInt(Constants.PREF_KEY_INTERNATIONAL_FORMAT, 0)

    override fun setInternationalFormat(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_INTERNATIONAL_FORMAT, value).apply()

    /**
     * Despite the is prefix, this returns the stored session id string, or null when none is
     * saved.
     */
    override fun isAmsSessionId(): String? = appPrefs.getString(Constants.PREF_KEY_AMS_SESSION_ID, null)

    override fun setAmsSessionId(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_AMS_SESSION_ID, value).apply()

    /**
     * Falls back to DEFAULT_STRING_VALUE rather than null, so a missing value and one saved as
     * that same text look identical to callers.
     */
    override fun getWebEngageLuid(): String? = appPrefs.getString(Constants.PREF_KEY_WEB_ENGAGE_LUID, Constants.DEFAULT_STRING_VALUE)

    override fun setWebEngageLuid(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_WEB_ENGAGE_LUID, value).apply()

    /**
     * Profile getters like this one return null until the matching setter stores a value, and
     * again after a null is stored, since that removes the key.
     */
    override fun getCurrentUserName(): String? = userPrefs.getString(Constants.PREF_KEY_CURRENT_USER_NAME, null)

    override fun setCurrentUserName(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_USER_NAME, value).apply()

    override fun getCurrentUserEmail(): String? = userPrefs.getString(Constants.PREF_KEY_CURRENT_USER_EMAIL, null)

    override fun setCurrentUserEmail(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_USER_EMAIL, value).apply()

    override fun getUserSettingsEmail(): Int = userPrefs.getInt(Constants.PREF_KEY_USER_SETTINGS_EMAIL, Constants.DEFAULT_ID_VALUE)

    override fun setUserSettingsEmail(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_USER_SETTINGS_EMAIL, value).apply()

    override fun getUserSettingsSms(): Int = userPrefs.getInt(Constants.PREF_KEY_USER_SETTINGS_SMS, Constants.DEFAULT_ID_VALUE)

    override fun setUserSettingsSms(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_USER_SETTINGS_SMS, value).apply()

    override fun getCurrentUserMobile(): String? = userPrefs.getString(Constants.PREF_KEY_CURRENT_USER_MOBILE, null)

    override fun setCurrentUserMobile(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_USER_MOBILE, value).apply()

    override fun getCurrentUserDob(): String? = userPrefs.getString(Constants.PREF_KEY_CURRENT_USER_DOB, null)

    override fun setCurrentUserDob(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_USER_DOB, value).apply()

    override fun getCurrentUserImgUrl(): String? = userPrefs.getString(Constants.PREF_KEY_CURRENT_USER_IMG_URL, null)

    override fun setCurrentUserImgUrl(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_USER_IMG_URL, value).apply()

    override fun getCurrentUserBio(): String? = userPrefs.getString(Constants.PREF_KEY_CURRENT_USER_BIO, null)

    override fun setCurrentUserBio(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_USER_BIO, value).apply()

    override fun getCurrentUserType(): Int = userPrefs.getInt(Constants.PREF_KEY_CURRENT_USER_TYPE, Constants.DEFAULT_ID_VALUE)

    override fun setCurrentUserType(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_CURRENT_USER_TYPE, value).apply()

    /**
     * Always builds a fresh States object, even when neither key has been set, so the nullable
     * return is never actually null. Unset fields get DEFAULT_STRING_VALUE.
     */
    override fun getStates(): GetOverviewModel.States? {
        val states = GetOverviewModel.States()
        // The !! cannot trip for a missing key because a non-null default is supplied. A null
        // passed to setStateKeyAndName removes the key, which also ends in that default.
        states.key = userPrefs.getString(Constants.PREF_KEY_STATE_KEY, Constants.DEFAULT_STRING_VALUE)!!
        states.name = userPrefs.getString(Constants.PREF_KEY_STATE_NAME, Constants.DEFAULT_STRING_VALUE)!!
        return states
    }

    /**
     * Uses two separate editors and two apply calls. Each change lands in memory in order, but a
     * reader on another thread could see the new key with the old name between them, unlike the
     * single chained editor in setUtmData.
     */
    override fun setStateKeyAndName(key: String?, name: String?) {
        userPrefs.edit().putString(Constants.PREF_KEY_STATE_KEY, key).apply()
        userPrefs.edit().putString(Constants.PREF_KEY_STATE_NAME, name).apply()
    }

    /**
     * Parses whatever JSON setUtmData stored, so callers must be ready for a null model. Malformed
     * text makes Gson throw, and nothing here catches it, unlike getOrgSettings.
     */
    override fun getUtmData(): UtmModel? = gson.fromJson(userPrefs.getString(Constants.PREF_KEY_UTM_DATA, Constants.DEFAULT_STRING_VALUE), UtmModel::class.java)

    override fun getUtmStr(): String? = userPrefs.getString(Constants.PREF_KEY_UTM_STR, Constants.DEFAULT_STRING_VALUE)

    /**
     * Model and referrer go through one editor, so both keys change in one step. gson.toJson(null)
     * produces the JSON text null, which getUtmData parses back to a null model.
     */
    override fun setUtmData(model: UtmModel?, referrer: String?) {
        userPrefs.edit()
                .putString(Constants.PREF_KEY_UTM_DATA, gson.toJson(model))
                .putString(Constants.PREF_KEY_UTM_STR, referrer)
                .apply()
    }

    /**
     * isUtmDataSync reports false until this stores true. The flag is kept apart from the UTM
     * keys, so it does not follow whether any UTM data exists.
     */
    override fun setUtmDataSync(value: Boolean) = userPrefs.edit().putBoolean(Constants.PREF_KEY_UTM_DATA_SYNC, value).apply()

    override fun isUtmDataSync(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_UTM_DATA_SYNC, false)

    override fun getSessionToken(): String? = userPrefs.getString(Constants.PREF_KEY_SESSION_TOKEN, null)

    override fun setSessionToken(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_SESSION_TOKEN, value).apply()


    /**
     * This flag is kept by callers and is not derived from getSessionToken, so the two can
     * disagree if only one of the setters is called.
     */
    override fun setHasSessionToken(value: Boolean) = userPrefs.edit().putBoolean(Constants.PREF_KEY_HAS_SESSION_TOKEN, value).apply()

    override fun hasSessionToken(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_HAS_SESSION_TOKEN, false)

    /**
     * Defaults to false, so after clear2 or on first run the chats read as not visited.
     */
    override fun setVisitedLiveClassChats(value: Boolean) = userPrefs.edit().putBoolean(Constants.PREF_VISITED_LIVE_CLASS_CHATS, value).apply()

    override fun isVisitedLiveClassChats(): Boolean = userPrefs.getBoolean(Constants.PREF_VISITED_LIVE_CLASS_CHATS, false)

    override fun getCurrentStudentParents(): String? = userPrefs.getString(Constants.PREF_KEY_CURRENT_STUDENT_PARENTS, null)

    override fun setCurrentStudentParents(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_STUDENT_PARENTS, value).apply()

    /**
     * Student, parent and viewing-student ids all return DEFAULT_ID_VALUE (-1) when missing. Each
     * has its own key, so setting one never changes the others.
     */
    override fun getCurrentStudentId(): Int = userPrefs.getInt(Constants.PREF_KEY_CURRENT_STUDENT_ID, Constants.DEFAULT_ID_VALUE)

    override fun setCurrentStudentId(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_CURRENT_STUDENT_ID, value).apply()

    override fun getCurrentParentId(): Int = userPrefs.getInt(Constants.PREF_KEY_CURRENT_PARENT_ID, Constants.DEFAULT_ID_VALUE)

    override fun setCurrentParentId(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_CURRENT_PARENT_ID, value).apply()

    override fun getCurrentParentChildren(): String? = userPrefs.getString(Constants.PREF_KEY_CURRENT_PARENT_CHILDREN, null)

    override fun setCurrentParentChildren(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_PARENT_CHILDREN, value).apply()

    override fun getCurrentParentViewingStudentId(): Int = userPrefs.getInt(Constants.PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID, Constants.DEFAULT_ID_VALUE)

    override fun setCurrentParentViewingStudentId(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID, value).apply()

    override fun setCurrentUserRenewalStatus(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_CURRENT_USER_RENEWAL_STATUS, value).apply()

    override fun getCurrentUserRenewalStatus(): Int = userPrefs.getInt(Constants.PREF_KEY_CURRENT_USER_RENEWAL_STATUS, Constants.DEFAULT_ID_VALUE)

    override fun setDefaultSelectedState(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_DEFAULT_SELECTED_STATE, value).apply()

    override fun getDefaultSelectedState(): String? = userPrefs.getString(Constants.PREF_KEY_DEFAULT_SELECTED_STATE, Constants.DEFAULT_STRING_VALUE)

    override fun getLastUsedEmail(): String? = userPrefs.getString(Constants.PREF_KEY_LAST_USED_EMAIL_ADDRESS, Constants.DEFAULT_STRING_VALUE)

    override fun setLastUsedEmail(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_LAST_USED_EMAIL_ADDRESS, value).apply()

    override fun getLastUsedMobileNumber(): String? = userPrefs.getString(Constants.PREF_KEY_LAST_USED_MOBILE_NUMBER, Constants.DEFAULT_STRING_VALUE)

    override fun setLastUsedMobileNumber(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_LAST_USED_MOBILE_NUMBER, value).apply()

    override fun setAppDateFormat(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_APP_DATE_FORMAT, value).apply()

    /**
     * Because putString(null) removes the key, this getter yields either a saved pattern or
     * APP_DATE_FORMAT_VALUE_DEFAULT, never null. The value survives clear2 since it lives in
     * appPrefs.
     */
    override fun getAppDateFormat(): String? = appPrefs.getString(Constants.PREF_KEY_APP_DATE_FORMAT, Constants.APP_DATE_FORMAT_VALUE_DEFAULT)

    override fun setTutorUpgradeToPro(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO, value).apply()

    override fun getTutorUpgradeToPro(): String? = userPrefs.getString(Constants.PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO, null)

    override fun setCurrentTutorPremiumStatus(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS, value).apply()

    /**
     * -1 is the unset result, written as a literal rather than through DEFAULT_ID_VALUE, which
     * holds the same value.
     */
    override fun getCurrentTutorPremiumStatus(): Int = userPrefs.getInt(Constants.PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS, -1)

    override fun setCurrentTutorPremiumType(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE, value).apply()

    /**
     * Defaults to an empty string literal, not null, so callers get the same result for "never
     * set" and "set to empty".
     */
    override fun getTutorPremiumType(): String? = userPrefs.getString(Constants.PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE, "")

    override fun setCurrentTutorPremiumExpiry(value: Long?) {
        // the key may still hold a value saved as String before;
        // remove it so the value can be stored as Long
        userPrefs.edit().remove(Constants.PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY).apply()
        // value must be non-null, because !! throws NullPointerException on null. By then the
        // removal above has already been applied, so the key is left empty.
        userPrefs.edit().putLong(Constants.PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY, value!!).apply()
    }

    /**
     * Reading the raw entry through userPrefs.all lets the method check the stored type without
     * calling getLong, which throws ClassCastException on a String value.
     */
    override fun getCurrentTutorPremiumExpiry(): Long? {
        // an older String value can't be read as Long, so it is dropped
        val type = userPrefs.all[Constants.PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY]
        if (type is String) {
            userPrefs.edit().remove(Constants.PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY).apply()
            // A String entry yields 0L on this call. With the key removed, later calls also get
            // the 0L default until setCurrentTutorPremiumExpiry saves a Long.
            return 0L
        }
        return userPrefs.getLong(Constants.PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY, 0L)
    }

    /**
     * Three independent apply calls write the backup copies. A null argument removes just that one
     * key, and its getter below then returns null.
     */
    override fun setBackupUser(name: String?, email: String?, number: String?) {
        userPrefs.edit().putString(Constants.PREF_KEY_BACKUP_CURRENT_USER_NAME, name).apply()
        userPrefs.edit().putString(Constants.PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL, email).apply()
        userPrefs.edit().putString(Constants.PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER, number).apply()
    }

    override fun getBackupLastUsedEmail(): String? = userPrefs.getString(Constants.PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL, null)

    override fun getBackupUserName(): String? = userPrefs.getString(Constants.PREF_KEY_BACKUP_CURRENT_USER_NAME, null)

    override fun getBackupLastUsedNumber(): String? = userPrefs.getString(Constants.PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER, null)

    override fun setCurrentTutorId(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_CURRENT_TUTOR_ID, value).apply()

    override fun getCurrentTutorId(): Int = userPrefs.getInt(Constants.PREF_KEY_CURRENT_TUTOR_ID, Constants.DEFAULT_ID_VALUE)

    override fun setFreeStudyMaterialCount(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_FREE_STUDY_MATERIAL_COUNT, value).apply()

    override fun setSignedUpCount(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_SIGNED_UP_COUNT, value).apply()

    override fun setUserSettingsNotifications(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_USER_SETTINGS_NOTIFICATIONS, value).apply()

    /**
     * Sound and vibration default to true, so a user who never changed these settings is treated
     * as having them on.
     */
    override fun isNotificationsSoundEnabled(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND, true)

    override fun setNotificationsSound(value: Boolean) = userPrefs.edit().putBoolean(Constants.PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND, value).apply()

    override fun isVibrateEnabled(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE, true)

    override fun setUserSettingsNotificationsVibrate(value: Boolean) = userPrefs.edit().putBoolean(Constants.PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE, value).apply()

    /**
     * Stored in appPrefs with DEFAULT_ID_VALUE (-1) as the unset result, so this flag survives
     * clear2.
     */
    override fun getAppReviewer(): Int = appPrefs.getInt(Constants.PREF_KEY_IS_APP_REVIEWER, Constants.DEFAULT_ID_VALUE)

    override fun setAppReviewer(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_IS_APP_REVIEWER, value).apply()

    override fun setOrgName(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_ORG_NAME, value).apply()

    override fun getAppIcon(): String? = appPrefs.getString(Constants.PREF_KEY_APP_ICON, Constants.DEFAULT_STRING_VALUE)

    override fun setAppIcon(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_APP_ICON, value).apply()

    override fun getAppTimeFormat(): String? = appPrefs.getString(Constants.PREF_KEY_APP_TIME_FORMAT, Constants.APP_TIME_FORMAT_VALUE)

    override fun setAppTimeFormat(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_APP_TIME_FORMAT, value).apply()

    override fun setContactUsDeeplink(value: String?) {
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // dropped here. Every other setter in this class uses apply instead.
        appPrefs.edit().putString(Constants.PREF_KEY_CONTACT_US_DEEPLINK, value).commit()
    }

    override fun getContactUsDeeplink(): String? = appPrefs.getString(Constants.PREF_KEY_CONTACT_US_DEEPLINK, null)

    /**
     * Uses ArchiveFlag.NO's value as the default, so an unset flag reads as that NO value rather
     * than -1.
     */
    override fun getNotificationFlag(): Int = userPrefs.getInt(Constants.PREF_KEY_NOTIFICATION_FLAG, AppConstants.ArchiveFlag.NO.value)

    override fun setNotificationFlag(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_NOTIFICATION_FLAG, value).apply()

    /**
     * Starts at 0 on a fresh install or after clear2, and changes only through setTooltipCount.
     * Nothing in this class increments it.
     */
    override fun getTooltipCount(): Int = userPrefs.getInt(Constants.PREF_KEY_TOOLTIP_COUNT, 0)

    override fun setTooltipCount(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_TOOLTIP_COUNT, value).apply()

    override fun setAttestationData(value: String?) {
        userPrefs.edit().putString(Constants.ATTESTATION_DATA, value).apply()
    }

    override fun getAttestationData(): String? = userPrefs.getString(Constants.ATTESTATION_DATA, null)

    override fun setTooltipDate(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_TOOLTIP_DATE, value).apply()

    override fun getTooltipDate(): String? = userPrefs.getString(Constants.PREF_KEY_TOOLTIP_DATE, null)

    /**
     * The TypeToken keeps the generic element type, so Gson builds HelpVideoData items instead of
     * untyped maps. Callers must handle a null list, and bad JSON throws without being caught.
     */
    override fun getHelpVideos(): ArrayList<HelpVideoData>? {
        val helpVideoType = object : TypeToken<ArrayList<HelpVideoData>>() {}.type
        return gson.fromJson(userPrefs.getString(Constants.PREF_KEY_HELP_VIDEOS, Constants.DEFAULT_STRING_VALUE), helpVideoType)
    }

    /**
     * Null or empty lists are ignored, so this cannot clear a saved list. The previous JSON stays,
     * and getHelpVideos keeps returning it.
     */
    override fun setHelpVideos(helpVideos: ArrayList<HelpVideoData>?) {
        if (helpVideos?.isNotEmpty() == true) {
            userPrefs.edit().putString(Constants.PREF_KEY_HELP_VIDEOS, gson.toJson(helpVideos)).apply()
        }
    }

    /**
     * Org color, currency symbol and app icon live in appPrefs and default to
     * DEFAULT_STRING_VALUE, so they outlast clear2.
     */
    override fun getOrgColor(): String? = appPrefs.getString(Constants.PREF_KEY_ORG_COLOR, Constants.DEFAULT_STRING_VALUE)

    override fun setOrgColor(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_ORG_COLOR, value).apply()

    override fun getCurrencySymbol(): String? = appPrefs.getString(Constants.PREF_KEY_CURRENCY_SYMBOL, Constants.DEFAULT_STRING_VALUE)

    override fun setCurrencySymbol(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_CURRENCY_SYMBOL, value).apply()

    /**
     * Parses the JSON into a HashMap<String, Boolean> through a TypeToken, exposed as a plain Map.
     * Callers must handle a null map, and parse errors propagate to the caller.
     */
    override fun getAppPermissions(): Map<String, Boolean>? {
        val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
        return gson.fromJson(appPrefs.getString(Constants.PREF_KEY_APP_PERMISSIONS_STATUS, Constants.DEFAULT_STRING_VALUE), type)
    }

    /**
     * A null map is skipped, but an empty map is stored as {}. By contrast, setHelpVideos and
     * setAlreadyShownDialogs drop empty input.
     */
    override fun setAppPermissions(data: Map<String, Boolean>?) {
        data?.let {
            appPrefs.edit().putString(Constants.PREF_KEY_APP_PERMISSIONS_STATUS, gson.toJson(data)).apply()
        }
    }

    /**
     * -1 is returned when nothing was saved, which lets callers tell "unset" apart from a stored
     * 0.
     */
    override fun setNewLiveServiceEnabled(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_NEW_LIVE_SERVICE_ENABLED, value).apply()

    override fun getNewLiveServiceEnabled(): Int = appPrefs.getInt(Constants.PREF_KEY_NEW_LIVE_SERVICE_ENABLED, -1)

    /**
     * Guest id uses a -1 literal as its default, the same value as DEFAULT_ID_VALUE.
     */
    override fun setGuestId(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_GUEST_ID, value).apply()

    override fun getGuestId(): Int = userPrefs.getInt(Constants.PREF_KEY_GUEST_ID, -1)

    override fun getUserSettingsContentStore(): Int = userPrefs.getInt(Constants.PREF_KEY_USER_SETTINGS_CONTENT_STORE, 0)

    override fun setUserSettingsContentStore(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_USER_SETTINGS_CONTENT_STORE, value).apply()

    override fun getStoreEnabled(): Int = userPrefs.getInt(Constants.PREF_KEY_IS_STORE_ENABLED, AppConstants.ArchiveFlag.NO.value)

    override fun setStoreEnabled(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_IS_STORE_ENABLED, value).apply()

    override fun setVoiceNoteFlag(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_VOICE_NOTE_FLAG, value).apply()

    override fun getVoiceNoteFlag(): Int = userPrefs.getInt(Constants.PREF_KEY_VOICE_NOTE_FLAG, AppConstants.ArchiveFlag.NO.value)

    override fun setGroupStudyEnabled(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_IS_GROUP_STUDY_ENABLED, value).apply()

    override fun getGroupStudyEnabled(): Int = userPrefs.getInt(Constants.PREF_KEY_IS_GROUP_STUDY_ENABLED, AppConstants.ArchiveFlag.NO.value)

    override fun setOrgDrawerData(data: String?) = userPrefs.edit().putString(Constants.PREF_KEY_ORG_DRAWER_DATA_V2, data).apply()

    override fun getOrgDrawerData(): String? = userPrefs.getString(Constants.PREF_KEY_ORG_DRAWER_DATA_V2, null)

    /**
     * Null is ignored, so the last saved date remains. getOrgCreatedDate returns 0L when nothing
     * was ever saved.
     */
    override fun setOrgCreatedDate(value: Long?) {
        value?.let {
            userPrefs.edit().putLong(Constants.PREF_KEY_ORG_CREATED_DATE_V2, value).apply()
        }
    }

    override fun setGenericShare(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_IS_GENERIC_SHARE, value).apply()

    override fun getGenericShare(): Int = appPrefs.getInt(Constants.PREF_KEY_IS_GENERIC_SHARE, 0)

    override fun setPostfix(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_IS_POSTFIX, value).apply()

    override fun getPostfix(): Int = appPrefs.getInt(Constants.PREF_KEY_IS_POSTFIX, 0)

    /**
     * getLong never returns null here, so the nullable Long always holds either the stored value
     * or 0L.
     */
    override fun getOrgCreatedDate(): Long? = userPrefs.getLong(Constants.PREF_KEY_ORG_CREATED_DATE_V2, 0L)

    override fun setTutorPrivateChat(value: Boolean) = userPrefs.edit().putBoolean(Constants.PREF_KEY_TUTOR_PRIVATE_CHAT, value).apply()

    override fun isTutorPrivateChat(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_TUTOR_PRIVATE_CHAT, false)

    override fun setGuestTotalOrgStudents(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_GUEST_TOTAL_ORG_STUDENTS, value).apply()

    override fun getGuestTotalOrgStudents(): String? = userPrefs.getString(Constants.PREF_KEY_GUEST_TOTAL_ORG_STUDENTS, null)

    override fun setOfflineDeletionStartTime(value: Long) = userPrefs.edit().putLong(Constants.PREF_KEY_OFFLINE_DELETION_START_TIME, value).apply()

    /**
     * -1L is the result when no start time was recorded. DEFAULT_OFFLINE_DELETION_DAYS is the
     * fallback for the days value read below.
     */
    override fun getOfflineDeletionStartTime(): Long = userPrefs.getLong(Constants.PREF_KEY_OFFLINE_DELETION_START_TIME, -1L)

    override fun setOfflineDeletionDays(value: Long) = userPrefs.edit().putLong(Constants.PREF_KEY_OFFLINE_DELETION_DAYS, value).apply()

    override fun getOfflineDeletionDays(): Long = userPrefs.getLong(Constants.PREF_KEY_OFFLINE_DELETION_DAYS, Constants.DEFAULT_OFFLINE_DELETION_DAYS)

    override fun setOfflineDeletionOnLogout(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_OFFLINE_DELETION_ON_LOGOUT, value).apply()

    override fun getOfflineDeletionOnLogout(): Int = userPrefs.getInt(Constants.PREF_KEY_OFFLINE_DELETION_ON_LOGOUT, -1)

    override fun setUserPermissionAccepted(value: Boolean) = userPrefs.edit().putBoolean(Constants.PREF_KEY_USER_PERMISSION_ACCEPTED, value).apply()

    override fun isUserPermissionAccepted(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_USER_PERMISSION_ACCEPTED, false)

    /**
     * Reads the set written by setAlreadyShownDialogs. Because it is a HashSet, repeated names
     * collapse into one entry. Callers must handle a null set when nothing was saved.
     */
    override fun getAlreadyShownDialogs(): HashSet<String>? {
        val type = object : TypeToken<HashSet<String>>() {}.type
        return gson.fromJson(userPrefs.getString(Constants.PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST, Constants.DEFAULT_STRING_VALUE), type)
    }

    /**
     * An empty or null set is not written, so the earlier stored set remains and
     * getAlreadyShownDialogs keeps returning it.
     */
    override fun setAlreadyShownDialogs(list: HashSet<String>?) {
        if (list?.isNotEmpty()==true) {
            userPrefs.edit().putString(Constants.PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST, gson.toJson(list)).apply()
        }
    }

    override fun getFcmDeviceId(): String? = userPrefs.getString(Constants.PREF_KEY_FCM_DEVICE_ID, null)

    override fun setFcmDeviceId(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_FCM_DEVICE_ID, value).apply()

    override fun getWebStoreUrl(): String? = appPrefs.getString(Constants.PREF_KEY_WEB_STORE_URL, null)

    override fun setWebStoreUrl(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_WEB_STORE_URL, value).apply()

    override fun getRestrictScreenCast(): Int = appPrefs.getInt(Constants.PREF_KEY_RESTRICT_SCREEN_CAST, 0)

    override fun setRestrictScreenCast(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_RESTRICT_SCREEN_CAST, value).apply()

    override fun getUxcamEnable(): Int = userPrefs.getInt(Constants.PREF_KEY_UXCAM_ENABLE, AppConstants.ArchiveFlag.NO.value)

    override fun setUxcamEnable(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_UXCAM_ENABLE, value).apply()

    override fun setNewLoader(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_IS_NEW_LOADER, value).apply()

    override fun getNewLoader(): Int = appPrefs.getInt(Constants.PREF_KEY_IS_NEW_LOADER, -1)

    override fun getCurrentUserWatermarkActive(): Int = userPrefs.getInt(Constants.PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE, -1)

    override fun setCurrentUserWatermarkActive(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE, value).apply()

    override fun getCanAssignLiveClass(): Int = userPrefs.getInt(Constants.PREF_KEY_CAN_ASSIGN_LIVE_CLASS, -1)

    override fun setCanAssignLiveClass(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_CAN_ASSIGN_LIVE_CLASS, value).apply()

    override fun getNewNotificationCount(): Int = userPrefs.getInt(Constants.PREF_KEY_NEW_NOTI_COUNT, 0)

    override fun setNewNotificationCount(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_NEW_NOTI_COUNT, value).apply()

    /**
     * The schedule data is kept as raw text supplied by the caller. This class does no JSON work
     * on it, unlike getAppPermissions.
     */
    override fun getYourScheduleHashMap(): String? = appPrefs.getString(Constants.PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP, Constants.DEFAULT_STRING_VALUE)

    override fun setYourScheduleHashMap(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP, value).apply()

    override fun getWebStoreEnabled(): Int = appPrefs.getInt(Constants.PREF_KEY_IS_WEB_STORE_ENABLED, -1)

    override fun setWebStoreEnabled(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_IS_WEB_STORE_ENABLED, value).apply()

    override fun setPurchaseCanceledCourseId(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_PURCHASE_CANCELED_COURSE_ID, value).apply()

    override fun getPurchaseCanceledCourseId(): Int = appPrefs.getInt(Constants.PREF_KEY_PURCHASE_CANCELED_COURSE_ID, -1)

    override fun setUpdateSubscriberLoading(value: Boolean) = userPrefs.edit().putBoolean(Constants.PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING, value).apply()

    override fun isUpdateSubscriberLoading(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING, false)

    override fun setSubscriberData(value: Boolean) = userPrefs.edit().putBoolean(Constants.PREF_KEY_IS_SUBSCRIBER_DATA, value).apply()

    override fun isSubscriberData(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_IS_SUBSCRIBER_DATA, true)

    /**
     * value must be non-null because of the !!. A non-empty value stores both the data and the
     * flag, while an empty one removes both keys.
     */
    override fun setSubscriberDataAndFlag(value: String?, flag: Boolean) {
        if (value!!.isNotEmpty()) {
            userPrefs.edit().putString(Constants.PREF_KEY_SUBSCRIBER_DATA, value).apply()
            userPrefs.edit().putBoolean(Constants.PREF_KEY_IS_SUBSCRIBER_DATA, flag).apply()
        } else {
            userPrefs.edit().remove(Constants.PREF_KEY_SUBSCRIBER_DATA).apply()
            userPrefs.edit().remove(Constants.PREF_KEY_IS_SUBSCRIBER_DATA).apply()
        }
    }

    /**
     * The !! holds because the default is non-null and null writes remove the key, so this always
     * returns a String.
     */
    override fun getSubscriberData(): String = userPrefs.getString(Constants.PREF_KEY_SUBSCRIBER_DATA, Constants.DEFAULT_STRING_VALUE)!!

    override fun getSendSmsEnabledStatus(): Int = appPrefs.getInt(Constants.PREF_KEY_SEND_SMS_ENABLED_STATUS, -1)

    override fun setSendSmsEnabledStatus(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_SEND_SMS_ENABLED_STATUS, value).apply()

    override fun setHandRaised(value: Boolean) {
        userPrefs.edit().putBoolean(Constants.PREF_KEY_HAND_RAISE, value).apply()
    }

    override fun isHandRaised(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_HAND_RAISE, false)

    override fun setHandRaiseNotification(value: Boolean) {
        userPrefs.edit().putBoolean(Constants.PREF_KEY_HAND_RAISE_NOTIFICATION, value).apply()
    }

    override fun isHandRaiseNotification(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_HAND_RAISE_NOTIFICATION, false)

    /**
     * Defaults to true, so callers read true until setInfoHintShown stores a value.
     */
    override fun getInfoHintShown(): Boolean {
        return userPrefs.getBoolean(Constants.PREF_KEY_TO_SHOW_INFO_HINT, true)
    }

    override fun setInfoHintShown(value: Boolean) {
        userPrefs.edit().putBoolean(Constants.PREF_KEY_TO_SHOW_INFO_HINT, value).apply()
    }

    override fun setNewStoreUi(value: Int) {
        appPrefs.edit().putInt(Constants.PREF_KEY_IS_NEW_STORE_UI, value).apply()
    }

    override fun getNewStoreUi(): Int {
        return appPrefs.getInt(Constants.PREF_KEY_IS_NEW_STORE_UI, -1)
    }

    /**
     * Caches the whole org settings response as JSON in userPrefs, so clear2 discards it. A null
     * response is stored as the JSON text null.
     */
    override fun setOrgSettings(orgSettings: OrgSettingsResponse?) {
        userPrefs.edit().putString(Constants.CACHED_ORG_DETAILS, gson.toJson(orgSettings)).apply()
    }

    /**
     * Returns null when nothing usable is cached. Blank text skips parsing, and any Gson failure
     * is logged and swallowed instead of reaching the caller.
     */
    override fun getOrgSettings(): OrgSettingsResponse? {
        val data = userPrefs.getString(Constants.CACHED_ORG_DETAILS, Constants.DEFAULT_STRING_VALUE)
        try {
            if (ViewUtils.isNotBlankString(data)) {
                return gson.fromJson(data, OrgSettingsResponse::class.java)
            }
        } catch (ex: Exception) {
            // Logged through Logger2 only. Control then falls through to the null return, so a
            // corrupt cache looks the same as an empty one.
            Logger2.logError(ex)
        }
        return null
    }

    override fun setCachedHomeCards(responseModel: FetchCardsResponseModel?) {
        userPrefs.edit().putString(Constants.PREF_CACHED_HOME_CARDS, gson.toJson(responseModel)).apply()
    }

    /**
     * Works like getOrgSettings: blank or unparseable cached cards yield null, and the parse error
     * is logged rather than thrown.
     */
    override fun getCachedHomeCards(): FetchCardsResponseModel? {
        val data = userPrefs.getString(Constants.PREF_CACHED_HOME_CARDS, Constants.DEFAULT_STRING_VALUE)
        try {
            if (ViewUtils.isNotBlankString(data)) {
                return gson.fromJson(data, FetchCardsResponseModel::class.java)
            }
        } catch (ex: Exception) {
            Logger2.logError(ex)
        }
        return null
    }

    /**
     * The enquiry and plain caretaker tutor ids are two separate keys, each -1 when unset. Setting
     * one does not change the other.
     */
    override fun getEnquiryCaretakerTutorId(): Int = userPrefs.getInt(Constants.ENQUIRY_CARETAKER_TUTOR_ID, -1)

    override fun setEnquiryCaretakerTutorId(value: Int) = userPrefs.edit().putInt(Constants.ENQUIRY_CARETAKER_TUTOR_ID, value).apply()

    override fun setCaretakerTutorId(value: Int) = userPrefs.edit().putInt(Constants.CARETAKER_TUTOR_ID, value).apply()

    override fun getCaretakerTutorId(): Int = userPrefs.getInt(Constants.CARETAKER_TUTOR_ID, -1)

    override fun isSurveySubmitted(): Boolean = userPrefs.getBoolean(Constants.PREF_KEY_IS_SURVEY_SUBMITTED, false)

    override fun setSurveySubmitted(value: Boolean) = userPrefs.edit().putBoolean(Constants.PREF_KEY_IS_SURVEY_SUBMITTED, value).apply()

    /**
     * -1.0F is the result when no tax amount is stored. A stored value of -1.0F cannot be told
     * apart from that.
     */
    override fun getTutorTaxAmount(): Float = userPrefs.getFloat(Constants.PREF_KEY_TUTOR_TAX_AMOUNT, -1.000F)

    override fun setTutorTaxAmount(value: Float) = userPrefs.edit().putFloat(Constants.PREF_KEY_TUTOR_TAX_AMOUNT, value).apply()

    /**
     * The video id itself is the key, with no prefix. These entries share userPrefs with every
     * named key and are wiped by clear2, and an id equal to a Constants key text would overwrite
     * that setting.
     */
    override fun setVideoPosition(videoId: String, position: Int) = userPrefs.edit().putInt(videoId, position).apply()

    /**
     * Returns 0 for an id with no saved position.
     */
    override fun getVideoPosition(videoId: String): Int = userPrefs.getInt(videoId, 0)

    override fun getYoutubeHtmlScript(): String? = userPrefs.getString(Constants.PREF_KEY_YOUTUBE_HTML_SCRIPT, Constants.DEFAULT_STRING_VALUE)

    override fun setYoutubeHtmlScript(script: String?) = userPrefs.edit().putString(Constants.PREF_KEY_YOUTUBE_HTML_SCRIPT, script).apply()

    override fun setLastSelectedQuality(url: String?) =userPrefs.edit().putString(Constants.PREF_LAST_SELECTED_QUALITY,url).apply()

    override fun getLastSelectedQuality(): String?  =userPrefs.getString(Constants.PREF_LAST_SELECTED_QUALITY,Constants.DEFAULT_STRING_VALUE)

    /**
     * Empties userPrefs in one apply, removing tokens, profile data, cached JSON and the per-video
     * and per-id positions. appPrefs entries such as date format, org color and permissions
     * remain.
     */
    override fun clear2() = userPrefs.edit().clear().apply()

    override fun setPipEnabled(value: Boolean) {
        userPrefs.edit().putBoolean(Constants.PREF_KEY_PIP, value).apply()
    }

    override fun isPipEnabled(): Boolean {
        return userPrefs.getBoolean(Constants.PREF_KEY_PIP, true)
    }

    override fun setCourseMaxCoupon(value: String?) = appPrefs.edit().putString(Constants.PREF_KEY_COURSE_MAX_COUPON, value).apply()

    override fun getCourseMaxCoupon(): String? = appPrefs.getString(Constants.PREF_KEY_COURSE_MAX_COUPON, null)

    override fun getCourseMultipleValidityEnabled(): Int = userPrefs.getInt(Constants.PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED, -1)

    override fun setCourseMultipleValidityEnabled(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED, value).apply()

    override fun setFacebookAppId(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_FACEBOOK_APP_ID, value).apply()

    override fun setFacebookClientToken(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN, value).apply()

    override fun getGuestNotifEnabled(): Int = userPrefs.getInt(Constants.PREF_KEY_GUEST_NOTIF_ENABLED, -1)

    /**
     * Kept in appPrefs, so this id survives clear2, unlike the current user id held in userPrefs.
     */
    override fun setOfflineDownloadPrevUserId(value: Int) = appPrefs.edit().putInt(Constants.PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID, value).apply()

    override fun getOfflineDownloadPrevUserId(): Int = appPrefs.getInt(Constants.PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID, -1)

    override fun setRemovedGuestToken(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_REMOVED_GUEST_TOKEN, value).apply()

    override fun getRemovedGuestToken(): String? = userPrefs.getString(Constants.PREF_KEY_REMOVED_GUEST_TOKEN, null)

    /**
     * Uses the decimal text of id as the key. For example, id 42 becomes key "42", so a
     * setVideoPosition call with videoId "42" reads and writes the same entry.
     */
    override fun setPositionForId(id: Int, position: Int) {
        userPrefs.edit().putInt(id.toString(), position).apply()
    }

    override fun getPositionForId(id: Int): Int {
        return userPrefs.getInt(id.toString(), 0)
    }

    override fun setMarketingImage(value: String?) {
        appPrefs.edit().putString(Constants.PREF_KEY_IMG_MARKETING, value).apply()
    }

    override fun getMarketingImage(): String? {
        return appPrefs.getString(Constants.PREF_KEY_IMG_MARKETING, "")
    }

    override fun setDiyStatus(diyStatus: Int) {
        userPrefs.edit().putInt(Constants.PREF_KEY_IS_DIY, diyStatus).apply()
    }

    override fun getDiyStatus(): Int {
        return userPrefs.getInt(Constants.PREF_KEY_IS_DIY, -1)
    }

    /**
     * Stores only mode.type, so getUserLoggedInMode returns the raw Int and callers map it back to
     * a mode. An unset value reads as MODE_LOGGED_OUT.type.
     */
    override fun setUserLoggedInMode(mode: AppConstants.UserLoggedInMode) = userPrefs.edit().putInt(Constants.PREF_KEY_USER_LOGGED_IN_MODE, mode.type).apply()

    override fun getUserLoggedInMode(): Int = userPrefs.getInt(Constants.PREF_KEY_USER_LOGGED_IN_MODE, AppConstants.UserLoggedInMode.MODE_LOGGED_OUT.type)

    override fun setActiveSubscriber(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_IS_ACTIVE_SUBSCRIBER, value).apply()

    override fun setWebSocketEnable(value: Int) = userPrefs.edit().putInt(Constants.PREF_KEY_WEB_SOCKET_ENABLE, value).apply()

    /**
     * Defaults to ArchiveFlag.YES, unlike the other ArchiveFlag-based getters here, which default
     * to NO.
     */
    override fun getWebSocketEnable(): Int = userPrefs.getInt(Constants.PREF_KEY_WEB_SOCKET_ENABLE, AppConstants.ArchiveFlag.YES.value)

    /**
     * Null or empty input is ignored, keeping any earlier stored value, because TextUtils.isEmpty
     * treats both the same.
     */
    override fun setGoogleApi(value: String?) {
        if (!TextUtils.isEmpty(value)) {
            userPrefs.edit().putString(Constants.PREF_KEY_GOOGLE_API, value).apply()
        }
    }

    override fun setAppUsageStartDate(value: String?) = userPrefs.edit().putString(Constants.PREF_KEY_APP_USAGE_START_DATE, value).apply()

    /**
     * A named companion, so members read as Constants.X inside the class. Each key's text equals
     * its constant name, and changing that text would leave existing saved values stranded under
     * the old key.
     */
    companion object Constants {
        // Shared unset default for ids and several Int flags, so -1 must not be used as a real
        // stored id.
        const val DEFAULT_ID_VALUE = -1
        // Default for the string getters that avoid null. Several JSON getters also hand it to
        // Gson when nothing is saved.
        const val DEFAULT_STRING_VALUE = ""
        const val APP_DATE_FORMAT_VALUE_DEFAULT = "dd MMM yyyy"
        const val APP_TIME_FORMAT_VALUE = "hh:mm aa"
        const val DEFAULT_OFFLINE_DELETION_DAYS = 86400000L

        const val PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN"
        const val PREF_KEY_REFRESH_TOKEN = "PREF_KEY_REFRESH_TOKEN"
        const val PREF_KEY_TOKEN_EXPIRY_TIME = "PREF_KEY_TOKEN_EXPIRY_TIME"
        const val PREF_KEY_CURRENT_USER_ID = "PREF_KEY_CURRENT_USER_ID"
        const val PREF_KEY_USER_CREATED_DATE = "PREF_KEY_USER_CREATED_DATE"
        const val PREF_KEY_INTERNATIONAL_FORMAT = "PREF_KEY_INTERNATIONAL_FORMAT"
        const val PREF_KEY_AMS_SESSION_ID = "PREF_KEY_AMS_SESSION_ID"
        const val PREF_KEY_WEB_ENGAGE_LUID = "PREF_KEY_WEB_ENGAGE_LUID"
        const val PREF_KEY_CURRENT_USER_NAME = "PREF_KEY_CURRENT_USER_NAME"
        const val PREF_KEY_CURRENT_USER_EMAIL = "PREF_KEY_CURRENT_USER_EMAIL"
        const val PREF_KEY_USER_SETTINGS_EMAIL = "PREF_KEY_USER_SETTINGS_EMAIL"
        const val PREF_KEY_USER_SETTINGS_SMS = "PREF_KEY_USER_SETTINGS_SMS"
        const val PREF_KEY_CURRENT_USER_MOBILE = "PREF_KEY_CURRENT_USER_MOBILE"
        const val PREF_KEY_CURRENT_USER_DOB = "PREF_KEY_CURRENT_USER_DOB"
        const val PREF_KEY_CURRENT_USER_IMG_URL = "PREF_KEY_CURRENT_USER_IMG_URL"
        const val PREF_KEY_CURRENT_USER_BIO = "PREF_KEY_CURRENT_USER_BIO"
        const val PREF_KEY_CURRENT_USER_TYPE = "PREF_KEY_CURRENT_USER_TYPE"
        const val PREF_KEY_STATE_KEY = "PREF_KEY_STATE_KEY"
        const val PREF_KEY_STATE_NAME = "PREF_KEY_STATE_NAME"
        const val PREF_KEY_UTM_DATA = "PREF_KEY_UTM_DATA"
        const val PREF_KEY_UTM_STR = "PREF_KEY_UTM_STR"
        const val PREF_KEY_UTM_DATA_SYNC = "PREF_KEY_UTM_DATA_SYNC"
        const val PREF_KEY_SESSION_TOKEN = "PREF_KEY_SESSION_TOKEN"
        const val PREF_KEY_HAS_SESSION_TOKEN = "PREF_KEY_HAS_SESSION_TOKEN"
        const val PREF_VISITED_LIVE_CLASS_CHATS = "PREF_VISITED_LIVE_CLASS_CHATS"
        const val PREF_KEY_CURRENT_STUDENT_PARENTS = "PREF_KEY_CURRENT_STUDENT_PARENTS"
        const val PREF_KEY_CURRENT_STUDENT_ID = "PREF_KEY_CURRENT_STUDENT_ID"
        const val PREF_KEY_CURRENT_PARENT_ID = "PREF_KEY_CURRENT_PARENT_ID"
        const val PREF_KEY_CURRENT_PARENT_CHILDREN = "PREF_KEY_CURRENT_PARENT_CHILDREN"
        const val PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID = "PREF_KEY_CURRENT_PARENT_VIEWING_STUDENT_ID"
        const val PREF_KEY_CURRENT_USER_RENEWAL_STATUS = "PREF_KEY_CURRENT_USER_RENEWAL_STATUS"
        const val PREF_KEY_DEFAULT_SELECTED_STATE = "PREF_KEY_DEFAULT_SELECTED_STATE"
        const val PREF_KEY_LAST_USED_EMAIL_ADDRESS = "PREF_KEY_LAST_USED_EMAIL_ADDRESS"
        const val PREF_KEY_LAST_USED_MOBILE_NUMBER = "PREF_KEY_LAST_USED_MOBILE_NUMBER"
        const val PREF_KEY_APP_DATE_FORMAT = "PREF_KEY_APP_DATE_FORMAT"
        const val PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO = "PREF_KEY_CURRENT_TUTOR_UPGRADE_TO_PRO"
        const val PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS = "PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS"
        const val PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE = "PREF_KEY_CURRENT_TUTOR_PREMIUM_TYPE"
        const val PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY = "PREF_KEY_CURRENT_TUTOR_PREMIUM_EXPIRY"
        const val PREF_KEY_BACKUP_CURRENT_USER_NAME = "PREF_KEY_BACKUP_CURRENT_USER_NAME"
        const val PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL = "PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_EMAIL"
        const val PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER = "PREF_KEY_BACKUP_CURRENT_USER_LAST_USED_NUMBER"
        const val PREF_KEY_CURRENT_TUTOR_ID = "PREF_KEY_CURRENT_TUTOR_ID"
        const val PREF_KEY_FREE_STUDY_MATERIAL_COUNT = "PREF_KEY_FREE_STUDY_MATERIAL_COUNT"
        const val PREF_KEY_SIGNED_UP_COUNT = "PREF_KEY_SIGNED_UP_COUNT"
        const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS"
        const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS_SOUND"
        const val PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE = "PREF_KEY_USER_SETTINGS_NOTIFICATIONS_VIBRATE"
        const val PREF_KEY_IS_APP_REVIEWER = "PREF_KEY_IS_APP_REVIEWER"
        const val PREF_KEY_ORG_NAME = "PREF_KEY_ORG_NAME"
        const val PREF_KEY_APP_ICON = "PREF_KEY_APP_ICON"
        const val PREF_KEY_APP_TIME_FORMAT = "PREF_KEY_APP_TIME_FORMAT"
        const val PREF_KEY_CONTACT_US_DEEPLINK = "PREF_KEY_CONTACT_US_DEEPLINK"
        const val PREF_KEY_NOTIFICATION_FLAG = "PREF_KEY_NOTIFICATION_FLAG"
        const val PREF_KEY_TOOLTIP_COUNT = "PREF_KEY_TOOLTIP_COUNT"
        const val ATTESTATION_DATA = "ATTESTATION_DATA"
        const val PREF_KEY_TOOLTIP_DATE = "PREF_KEY_TOOLTIP_DATE"
        const val PREF_KEY_HELP_VIDEOS = "PREF_KEY_HELP_VIDEOS"
        const val PREF_KEY_ORG_COLOR = "PREF_KEY_ORG_COLOR"
        const val PREF_KEY_CURRENCY_SYMBOL = "PREF_KEY_CURRENCY_SYMBOL"
        const val PREF_KEY_APP_PERMISSIONS_STATUS = "PREF_KEY_APP_PERMISSIONS_STATUS"
        const val PREF_KEY_NEW_LIVE_SERVICE_ENABLED = "PREF_KEY_NEW_LIVE_SERVICE_ENABLED"
        const val PREF_KEY_GUEST_ID = "PREF_KEY_GUEST_ID"
        const val PREF_KEY_USER_SETTINGS_CONTENT_STORE = "PREF_KEY_USER_SETTINGS_CONTENT_STORE"
        const val PREF_KEY_IS_STORE_ENABLED = "PREF_KEY_IS_STORE_ENABLED"
        const val PREF_KEY_VOICE_NOTE_FLAG = "PREF_KEY_VOICE_NOTE_FLAG"
        const val PREF_KEY_IS_GROUP_STUDY_ENABLED = "PREF_KEY_IS_GROUP_STUDY_ENABLED"
        const val PREF_KEY_ORG_DRAWER_DATA_V2 = "PREF_KEY_ORG_DRAWER_DATA_V2"
        const val PREF_KEY_ORG_CREATED_DATE_V2 = "PREF_KEY_ORG_CREATED_DATE_V2"
        const val PREF_KEY_IS_GENERIC_SHARE = "PREF_KEY_IS_GENERIC_SHARE"
        const val PREF_KEY_IS_POSTFIX = "PREF_KEY_IS_POSTFIX"
        const val PREF_KEY_TUTOR_PRIVATE_CHAT = "PREF_KEY_TUTOR_PRIVATE_CHAT"
        const val PREF_KEY_GUEST_TOTAL_ORG_STUDENTS = "PREF_KEY_GUEST_TOTAL_ORG_STUDENTS"
        const val PREF_KEY_OFFLINE_DELETION_START_TIME = "PREF_KEY_OFFLINE_DELETION_START_TIME"
        const val PREF_KEY_OFFLINE_DELETION_DAYS = "PREF_KEY_OFFLINE_DELETION_DAYS"
        const val PREF_KEY_OFFLINE_DELETION_ON_LOGOUT = "PREF_KEY_OFFLINE_DELETION_ON_LOGOUT"
        const val PREF_KEY_USER_PERMISSION_ACCEPTED = "PREF_KEY_USER_PERMISSION_ACCEPTED"
        const val PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST = "PREF_KEY_ALREADY_SHOWN_DIALOGS_LIST"
        const val PREF_KEY_FCM_DEVICE_ID = "PREF_KEY_FCM_DEVICE_ID"
        const val PREF_KEY_WEB_STORE_URL = "PREF_KEY_WEB_STORE_URL"
        const val PREF_KEY_RESTRICT_SCREEN_CAST = "PREF_KEY_RESTRICT_SCREEN_CAST"
        const val PREF_KEY_UXCAM_ENABLE = "PREF_KEY_UXCAM_ENABLE"
        const val PREF_KEY_IS_NEW_LOADER = "PREF_KEY_IS_NEW_LOADER"
        const val PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE = "PREF_KEY_CURRENT_USER_WATERMARK_ACTIVE"
        const val PREF_KEY_CAN_ASSIGN_LIVE_CLASS = "PREF_KEY_CAN_ASSIGN_LIVE_CLASS"
        const val PREF_KEY_NEW_NOTI_COUNT = "PREF_KEY_NEW_NOTI_COUNT"
        const val PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP = "PREF_KEY_YOUR_SCHEDULE_DOT_HASH_MAP"
        const val PREF_KEY_IS_WEB_STORE_ENABLED = "PREF_KEY_IS_WEB_STORE_ENABLED"
        const val PREF_KEY_PURCHASE_CANCELED_COURSE_ID = "PREF_KEY_PURCHASE_CANCELED_COURSE_ID"
        const val PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING = "PREF_KEY_IS_UPDATE_SUBSCRIBER_LOADING"
        const val PREF_KEY_IS_SUBSCRIBER_DATA = "PREF_KEY_IS_SUBSCRIBER_DATA"
        const val PREF_KEY_SUBSCRIBER_DATA = "PREF_KEY_SUBSCRIBER_DATA"
        const val PREF_KEY_SEND_SMS_ENABLED_STATUS = "PREF_KEY_SEND_SMS_ENABLED_STATUS"
        const val PREF_KEY_HAND_RAISE = "PREF_KEY_HAND_RAISE"
        const val PREF_KEY_HAND_RAISE_NOTIFICATION = "PREF_KEY_HAND_RAISE_NOTIFICATION"
        const val PREF_KEY_TO_SHOW_INFO_HINT = "PREF_KEY_TO_SHOW_INFO_HINT"
        const val PREF_KEY_IS_NEW_STORE_UI = "PREF_KEY_IS_NEW_STORE_UI"
        const val CACHED_ORG_DETAILS = "CACHED_ORG_DETAILS"
        const val PREF_CACHED_HOME_CARDS = "PREF_CACHED_HOME_CARDS"
        const val ENQUIRY_CARETAKER_TUTOR_ID = "ENQUIRY_CARETAKER_TUTOR_ID"
        const val CARETAKER_TUTOR_ID = "CARETAKER_TUTOR_ID"
        const val PREF_KEY_IS_SURVEY_SUBMITTED = "PREF_KEY_IS_SURVEY_SUBMITTED"
        const val PREF_KEY_TUTOR_TAX_AMOUNT = "PREF_KEY_TUTOR_TAX_AMOUNT"
        const val PREF_KEY_YOUTUBE_HTML_SCRIPT = "PREF_KEY_YOUTUBE_HTML_SCRIPT"
        const val PREF_LAST_SELECTED_QUALITY = "PREF_LAST_SELECTED_QUALITY"
        const val PREF_KEY_PIP = "PREF_KEY_PIP"
        const val PREF_KEY_COURSE_MAX_COUPON = "PREF_KEY_COURSE_MAX_COUPON"
        const val PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED = "PREF_KEY_IS_COURSE_MULTIPLE_VALIDITY_ENABLED"
        const val PREF_KEY_CURRENT_FACEBOOK_APP_ID = "PREF_KEY_CURRENT_FACEBOOK_APP_ID"
        const val PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN = "PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN"
        const val PREF_KEY_GUEST_NOTIF_ENABLED = "PREF_KEY_GUEST_NOTIF_ENABLED"
        const val PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID = "PREF_KEY_OFFLINE_DOWNLOAD_PREV_USER_ID"
        const val PREF_KEY_REMOVED_GUEST_TOKEN = "PREF_KEY_REMOVED_GUEST_TOKEN"
        const val PREF_KEY_IMG_MARKETING = "PREF_KEY_IMG_MARKETING"
        const val PREF_KEY_IS_DIY = "PREF_KEY_IS_DIY"
        const val PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE"
        const val PREF_KEY_IS_ACTIVE_SUBSCRIBER = "PREF_KEY_IS_ACTIVE_SUBSCRIBER"
        const val PREF_KEY_WEB_SOCKET_ENABLE = "PREF_KEY_WEB_SOCKET_ENABLE"
        const val PREF_KEY_GOOGLE_API = "PREF_KEY_GOOGLE_API"
        const val PREF_KEY_APP_USAGE_START_DATE = "PREF_KEY_APP_USAGE_START_DATE"
    }

}
