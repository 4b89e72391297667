package app.data.network.retrofit;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.MainApplication;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A failed API call: an HTTP error (with its status code and the "message" of the error body), a
 * network failure or an unexpected error. The Rx call adapter hands every API error on as one.
 */
public class RetrofitException extends RuntimeException {

    public static final int UNAUTHORIZED = 401;

    private final String url;
    private final Response<?> response;
    private final Integer statusCode;
    private final String errorMessage;

    RetrofitException(String message, String url, Response<?> response, Integer statusCode, Throwable cause) {
        super(message, cause);
        this.url = url;
        this.response = response;
        this.statusCode = statusCode;
        this.errorMessage = message;
    }

    public static RetrofitException httpError(String url, Response<?> response, Retrofit retrofit) {
        return new RetrofitException(readMessage(response), url, response, response.code(), null);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, null, exception);
    }

    public static RetrofitException unexpectedError(Throwable throwable) {
        return new RetrofitException(throwable.getMessage(), null, null, null, throwable);
    }

    /** The "message" of a JSON error body, else the HTTP status text. */
    private static String readMessage(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                JsonElement body = JsonParser.parseString(response.errorBody().string());
                if (body.isJsonObject()) {
                    JsonObject json = body.getAsJsonObject();
                    if (json.has("message") && json.get("message").isJsonPrimitive()) {
                        return json.get("message").getAsString();
                    }
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // not a JSON body: fall back to the status text
        }
        return response.message();
    }

    public String getUrl() {
        return url;
    }

    public Response<?> getResponse() {
        return response;
    }

    /** The HTTP status code, or null when no response came back. */
    public Integer getStatusCode() {
        return statusCode;
    }

    /** The HTTP status code, or -1 when no response came back. */
    public int getResponseCode() {
        return statusCode == null ? -1 : statusCode;
    }

    public int getCode() {
        return getResponseCode();
    }

    public Integer getKind() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String errorMessage() {
        return errorMessage;
    }

    /** Network failures and server errors may succeed when tried again; other HTTP errors will not. */
    public Boolean getCanRetry() {
        return statusCode == null || statusCode >= 500;
    }

    /**
     * A call refused as unauthorized ends the session: the stored user data is cleared and the app
     * starts again from its launcher, which finds no session.
     */
    public void handleAuthFailure() {
        if (getResponseCode() != UNAUTHORIZED) {
            return;
        }
        MainApplication application = MainApplication.getInstance();
        application.getDataManager().clearUserData();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launcher != null) {
            launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            application.startActivity(launcher);
        }
    }
}
