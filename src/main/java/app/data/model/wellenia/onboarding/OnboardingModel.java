package app.data.model.wellenia.onboarding;

/** Content of the onboarding card on the home screen. */
public class OnboardingModel {

    public OnboardingModel() {
    }
}
