package app.data.model.login_signup_otp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.core.AppConstants;
import app.data.model.base.UserBaseModel;

/** The signed-in user and the organisation's settings. */
public class UserLoginDetails {

    private UserBaseModel user;
    private OrganizationDetails organizationDetails;
    private Integer notificationCount;

    /**
     * The details in a user-details reply ({"data": {...}}), as the subclass of the user's role;
     * null when the reply holds no user.
     */
    public static UserLoginDetails parseUserDetails(JsonObject response) {
        try {
            JsonElement data = response.get("data");
            if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("user")) {
                return null;
            }
            int type = data.getAsJsonObject().getAsJsonObject("user").get("type").getAsInt();
            Class<? extends UserLoginDetails> detailsType = UserLoginDetails.class;
            if (type == AppConstants.UserRole.TUTOR.value) {
                detailsType = TutorLoginDetails.class;
            } else if (type == AppConstants.UserRole.STUDENT.value) {
                detailsType = StudentLoginDetails.class;
            } else if (type == AppConstants.UserRole.PARENT.value) {
                detailsType = ParentLoginDetails.class;
            } else if (type == AppConstants.UserRole.GUEST.value) {
                detailsType = GuestLoginDetails.class;
            }
            return new Gson().fromJson(data, detailsType);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            return null;
        }
    }

    public static boolean parseIsVoiceNotesEnabled(OrganizationDetails organizationDetails) {
        Integer flag = organizationDetails.getIsVoiceNotesEnabled();
        return flag != null && flag == AppConstants.ArchiveFlag.YES.value;
    }

    public static boolean parseIsNotificationEnabled(OrganizationDetails organizationDetails) {
        Integer flag = organizationDetails.getIsNotificationEnabled();
        return flag != null && flag == AppConstants.ArchiveFlag.YES.value;
    }

    /** The user's unread notifications, 0 when the reply gave none. */
    public static int parseNotificationCount(UserLoginDetails userLoginDetails) {
        Integer count = userLoginDetails.notificationCount;
        return count == null ? 0 : count;
    }

    public UserLoginDetails() {
    }

    public UserBaseModel getUser() {
        return user;
    }

    public void setUser(UserBaseModel user) {
        this.user = user;
    }

    public OrganizationDetails getOrganizationDetails() {
        return organizationDetails;
    }

    public void setOrganizationDetails(OrganizationDetails organizationDetails) {
        this.organizationDetails = organizationDetails;
    }
}
