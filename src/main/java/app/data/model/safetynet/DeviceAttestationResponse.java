package app.data.model.safetynet;

/** Reply of getDeviceAttestationStatus, verifyDevice. */
public class DeviceAttestationResponse {

    public DeviceAttestationResponse() {
    }
}
