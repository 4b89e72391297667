package app.edu.core.ui.liveclass.v1.requests;

/** Device details sent when joining a live session. */
public class DeviceInfoRequest {

    private String deviceName;
    private String platform;
    private String osVersion;

    public DeviceInfoRequest() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
