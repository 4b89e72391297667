package app.edu.core.ui.liveclass.v1.requests

/** Request body of joinSessionV3 and joinLiveSession: the class to join and the joining device. */
class JoinSessionRequest(
    val superSubjectId: String? = null,
    val rejoin: Int? = null,
    val liveClassEntityId: Int = 0
) {
    private var deviceInfo: DeviceInfoRequest? = null

    fun setDeviceInfo(deviceInfo: DeviceInfoRequest) {
        this.deviceInfo = deviceInfo
    }
}
