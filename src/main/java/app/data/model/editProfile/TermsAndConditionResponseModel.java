package app.data.model.editProfile;

/** Reply of getBankTermsAndConditions. */
public class TermsAndConditionResponseModel {

    public TermsAndConditionResponseModel() {
    }
}
