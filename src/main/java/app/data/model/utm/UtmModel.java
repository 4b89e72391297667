package app.data.model.utm;

/** Campaign (UTM) details the app was installed from. */
public class UtmModel {

    public UtmModel() {
    }
}
