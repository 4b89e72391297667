package app.data.model.safetynet;

/** Request body of verifyDevice. */
public class SafetynetData {

    public SafetynetData() {
    }
}
