package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.MainApplication;
import app.analytics.webengage.WebEngageCentralizedEvents;

/** Values the app shares with its backend: roles, flags, card and content types. */
public final class AppConstants {

    private AppConstants() {
    }

    // region analytics events that screens fire by name alone

    /** Fires the named analytics event (see WebEngageCentralizedEvents). */
    public static void trackEvent(Context context, String eventName) {
        WebEngageCentralizedEvents.INSTANCE.fireEvent(eventName, new HashMap<>(),
                context != null ? context : MainApplication.appCtx);
    }

    public static void logEvent(String eventName) {
        trackEvent(null, eventName);
    }

    public static void logEvent(Context context, String eventName) {
        trackEvent(context, eventName);
    }

    public static void logEventWithContext(Context context, String eventName) {
        trackEvent(context, eventName);
    }

    /** Writes the event to the log only, without sending it. */
    public static void logEventOnly(Context context, String eventName) {
        Logger.debug("AppConstants", "event: " + eventName);
    }

    public static void trackTutorEvent(Context context, String eventName) {
        trackRoleEvent(context, eventName, UserRole.TUTOR);
    }

    public static void trackStudentEvent(Context context, String eventName) {
        trackRoleEvent(context, eventName, UserRole.STUDENT);
    }

    private static void trackRoleEvent(Context context, String eventName, UserRole role) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("role", role.name().toLowerCase(Locale.ROOT));
        WebEngageCentralizedEvents.INSTANCE.fireEvent(eventName, properties, context);
    }

    // endregion

    /** A 0/1 flag as the backend sends it; INVALID marks an id or flag that is not set. */
    public enum ArchiveFlag {
        NO(0), YES(1), INVALID(-1);

        public final int value;

        ArchiveFlag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The role a user signs in with; the ints are the user types the backend stores. */
    public enum UserRole {
        STUDENT(1), PARENT(2), TUTOR(3), GUEST(4);

        public final int value;

        UserRole(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Whether a user is signed in, stored by AppPreferences. */
    public enum UserLoggedInMode {
        MODE_LOGGED_OUT(0), MODE_LOGGED_IN(1);

        public final int type;

        UserLoggedInMode(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum BatchType {
        COURSE(1), MULTIPLE_COURSE(2);

        public final int value;

        BatchType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ContentType {
        VIDEO(1), DOCUMENT(2);

        public final int value;

        ContentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** What a live session, folder or chat belongs to. */
    public enum EntityType {
        BATCH(1), COURSE(2);

        public final int value;

        EntityType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HelpVideoType {
        ADD_BATCH_MATERIAL(1);

        public final int value;

        HelpVideoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LiveClassType {
        AGORA(1), HMS(2);

        public final int liveClassType;

        LiveClassType(int liveClassType) {
            this.liveClassType = liveClassType;
        }

        public int getLiveClassType() {
            return liveClassType;
        }
    }

    /** Sort keys of resource lists, as the backend takes them. */
    public enum SortOption {
        CREATED_AT("createdAt"), NAME("name"), TITLE("title");

        public final String value;

        SortOption(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TestType {
        TESTBOOK(3);

        public final int value;

        TestType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Home card types: type is the name the backend gives a card, value the int the app switches on. */
    public enum DynamicCardType {
        TEXT_LIST, STAGGERED_TEXT, INFO_1, INFO_2, FEEDBACK_CONTENT_RATING, FEEDBACK_STAR, FEEDBACK_INPUT,
        FEEDBACK_OPTIONS, COURSE_LISTING_FILTER_SORT_1, CONTINUE, FIXED, SHARE, FOCUS_CONTENT,
        COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG, COURSE_IMAGE_CAROUSEL_DESCRIPTION_TAG_V2, LISTING_WITHOUT_FILTER_SORT,
        CAROUSEL_CARDS_WITH_TEXT_1, CAROUSEL_CARDS_WITH_TEXT_2, CAROUSEL_CARDS_WITH_TEXT_3,
        CAROUSEL_CARDS_WITH_TEXT_4_ANNOUNCEMENT, PAYMENT_CAROUSEL_CARDS, EMPTY_RESOURCE, STATS, STATS_TILES_CARD,
        STATS_TILES_CARD_V2, STATS_TILES_HORIZONTAL, ACTION_CAROUSEL, ACTION_CAROUSEL_V2, CAROUSEL_EVENTS,
        BANNER_CAROUSEL, CONTENT_CAROUSEL, WEB_VIEW, WEBVIEW_V2, EZ_CREDIT, ONBOARDING_PROGESS, SHARE_APP_NEW,
        SHARE_APP_NEW_V2, GAMES_LISTING, SIMPLE_CTA_HEADING, LISTING_VIDEOS, COURSE_IMAGE_CAROUSEL_NEW,
        COURSE_IMAGE_CAROUSEL_V2, PURCHASE_COURSE_DESIGN_CARD, PURCHASE_COURSE_DESIGN_CARD_NEW, JW_INLINE_LIST, LIVE,
        UPCOMING_LIVE_CLASSES, IMAGE_CAROUSEL_TITLE_TAG, MYSCHEDULE_CARD, CAROUSEL_CATEGORIES_CARD,
        RECENTLY_ADDED_COURSE_DESIGN_CARD_NEW, BUY_NOW_PAYMENT_CARD, MY_DOWNLOADS, CONTENT_LISTING,
        CAROUSEL_PURCHASE_CARD_V2, SAFETY_NET_CARD;

        public final String type = name();
        public final int value = ordinal() + 1;

        public String getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        /** The card type of the given name, or null for a name the app does not know. */
        public static DynamicCardType getInstance(String type) {
            for (DynamicCardType cardType : values()) {
                if (cardType.type.equals(type)) {
                    return cardType;
                }
            }
            return null;
        }
    }
}
