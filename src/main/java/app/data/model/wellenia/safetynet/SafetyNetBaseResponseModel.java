package app.data.model.wellenia.safetynet;

/** Reply of querySafetyNet. */
public class SafetyNetBaseResponseModel {

    public SafetyNetBaseResponseModel() {
    }
}
