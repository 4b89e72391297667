package app.data.model.credit;

/** Reply of getCredits. */
public class CreditsModel {

    public CreditsModel() {
    }
}
