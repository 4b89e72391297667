package app.data.model.wellenia.onboarding;

import app.data.model.wellenia.CardResponseModel;

/** Content of the onboarding card on the home screen. */
public class OnboardingModel extends CardResponseModel {
}
