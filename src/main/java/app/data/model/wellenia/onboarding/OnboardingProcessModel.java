package app.data.model.wellenia.onboarding;

/** Reply of queryOnboardingProcess. */
public class OnboardingProcessModel {

    public OnboardingProcessModel() {
    }
}
