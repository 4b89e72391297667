package app.data.model.signups;

/** Reply of getSignUps. */
public class SignUpsModel {

    public SignUpsModel() {
    }
}
