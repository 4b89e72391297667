package app.data.model.payments.settings;

/** Reply of getFeeSettings. */
public class FeeSettingsModel {

    public FeeSettingsModel() {
    }
}
