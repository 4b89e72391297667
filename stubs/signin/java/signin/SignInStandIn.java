/*
 * Stand-in for signing in, which is not in this code: it stores the session of a user seeded in the
 * backend stand-in (token, id, user type, the organisation's session-recording setting) through the
 * app's own DataManager setters, as the app's sign-in screens would after a successful sign-in.
 */
package signin;

import com.google.gson.JsonObject;

import app.MainApplication;
import app.core.AppConstants;
import app.data.DataManager;
import backend.BackendStandIn;

public final class SignInStandIn {

    private SignInStandIn() {
    }

    /** Signs in as the seeded user of the role ("tutor", "student" or "guest"). */
    public static void signIn(BackendStandIn backend, String role) {
        JsonObject user = backend.store().userByRole(role);
        JsonObject details = user.getAsJsonObject("details").getAsJsonObject("user");
        DataManager dataManager = MainApplication.getInstance().getDataManager();
        dataManager.setAccessToken(user.get("token").getAsString());
        dataManager.setCurrentUserId(details.get("id").getAsInt());
        dataManager.setCurrentUserType(details.get("type").getAsInt());
        dataManager.setUserLoggedInMode(AppConstants.UserLoggedInMode.MODE_LOGGED_IN);
        // the organisation's sign-in settings: whether sessions are recorded, the live-class service in use
        JsonObject settings = backend.store().org().getAsJsonObject("settings");
        dataManager.setUxcamEnable(settings.get("uxcamEnable").getAsInt());
        dataManager.setNewLiveServiceEnabled(settings.get("newLiveServiceEnabled").getAsInt());
    }
}
