package app.data.model.wellenia.onboarding;

/** Reply of queryOnboardingProcess: the onboarding card and where to place it. */
public class OnboardingProcessModel {

    private OnboardingModel data;
    private Integer newPosition;

    public OnboardingProcessModel() {
    }

    public OnboardingModel getData() {
        return data;
    }

    public void setData(OnboardingModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
