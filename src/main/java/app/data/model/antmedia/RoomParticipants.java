package app.data.model.antmedia;

import live.hms.video.sdk.models.HMSPeer;

import app.data.model.hms.HmsStudentMetaData;

/** A participant of a live class as listed in the room panel. */
public class RoomParticipants {
    private String name;
    private String connectionID;
    private int participantImage;
    private boolean muted;
    private boolean handRaiseRequested;
    private int requestStatus;
    private int userType;
    private int uniqueID;
    private String hmsUniqueID;
    private boolean speaking;
    private HMSPeer hmsPeer;
    private HmsStudentMetaData studentMetaData;
    private String peerImageUrl;
    private Boolean handRaiseStatusAccepted;
    private int countDuplicateTutorSpecific;

    public RoomParticipants(String name, String connectionID, int participantImage, boolean muted,
                            boolean handRaiseRequested, int requestStatus, int userType, int uniqueID,
                            String hmsUniqueID, boolean speaking, HMSPeer hmsPeer,
                            HmsStudentMetaData studentMetaData) {
        this(name, connectionID, participantImage, muted, handRaiseRequested, requestStatus, userType,
                uniqueID, hmsUniqueID, speaking, hmsPeer, studentMetaData, null);
    }

    public RoomParticipants(String name, String connectionID, int participantImage, boolean muted,
                            boolean handRaiseRequested, int requestStatus, int userType, int uniqueID,
                            String hmsUniqueID, boolean speaking, HMSPeer hmsPeer,
                            HmsStudentMetaData studentMetaData, String peerImageUrl) {
        this.name = name;
        this.connectionID = connectionID;
        this.participantImage = participantImage;
        this.muted = muted;
        this.handRaiseRequested = handRaiseRequested;
        this.requestStatus = requestStatus;
        this.userType = userType;
        this.uniqueID = uniqueID;
        this.hmsUniqueID = hmsUniqueID;
        this.speaking = speaking;
        this.hmsPeer = hmsPeer;
        this.studentMetaData = studentMetaData;
        this.peerImageUrl = peerImageUrl;
    }

    public String getName() { return name; }
    public String getConnectionID() { return connectionID; }
    public int getParticipantImage() { return participantImage; }
    public boolean getMuted() { return muted; }
    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public boolean getHandRaiseRequested() { return handRaiseRequested; }
    public boolean isHandRaiseRequested() { return handRaiseRequested; }
    public void setHandRaiseRequested(boolean handRaiseRequested) { this.handRaiseRequested = handRaiseRequested; }
    public int getRequestStatus() { return requestStatus; }
    public void setRequestStatus(int requestStatus) { this.requestStatus = requestStatus; }
    public int getUserType() { return userType; }
    public int getUniqueID() { return uniqueID; }
    public String getHmsUniqueID() { return hmsUniqueID; }
    public boolean isSpeaking() { return speaking; }
    public HMSPeer getHmsPeer() { return hmsPeer; }
    public HmsStudentMetaData getStudentMetaData() { return studentMetaData; }
    public void setStudentMetaData(HmsStudentMetaData studentMetaData) { this.studentMetaData = studentMetaData; }
    public String getPeerImageUrl() { return peerImageUrl; }
    public Boolean getHandRaiseStatusAccepted() { return handRaiseStatusAccepted; }
    public void setHandRaiseStatusAccepted(Boolean accepted) { this.handRaiseStatusAccepted = accepted; }
    public int getCountDuplicateTutorSpecific() { return countDuplicateTutorSpecific; }
    public void setCountDuplicateTutorSpecific(int count) { this.countDuplicateTutorSpecific = count; }
}
