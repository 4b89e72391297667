package app.core;

import app.data.DataManager;
import app.data.model.videostore.content.ContentBaseModel;

/** Decides whether a student may attempt a course test. */
public class TestHelper {

    public interface TestCallback {
        void onSuccess(boolean isEligible);

        void onFailure();
    }

    /** Eligible while attempts remain; a total of -1 means unlimited attempts. */
    public static void checkTestEligibility(DataManager dataManager, int courseId, ContentBaseModel content,
            TestCallback callback) {
        if (content == null) {
            callback.onFailure();
            return;
        }
        callback.onSuccess(content.getTotalAttempts() == -1 || content.getNumberOfAttemptsRemaining() > 0);
    }
}
