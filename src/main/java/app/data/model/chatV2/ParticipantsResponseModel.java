package app.data.model.chatV2;

/** Reply of getConversationParticipants. */
public class ParticipantsResponseModel {

    public ParticipantsResponseModel() {
    }
}
