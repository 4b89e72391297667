package app.data.model.chatV2;

import java.util.ArrayList;

/** Reply of getConversationParticipants: the participants of a conversation. */
public class ParticipantsResponseModel {

    private ParticipantsResponse participantsResponse;

    public ParticipantsResponseModel() {
    }

    public ParticipantsResponse getParticipantsResponse() {
        return participantsResponse;
    }

    public void setParticipantsResponse(ParticipantsResponse participantsResponse) {
        this.participantsResponse = participantsResponse;
    }

    /** List part of the participants reply. */
    public static class ParticipantsResponse {

        private ArrayList<ChatUser> participantList;

        public ParticipantsResponse() {
        }

        public ArrayList<ChatUser> getParticipantList() {
            return participantList;
        }

        public void setParticipantList(ArrayList<ChatUser> participantList) {
            this.participantList = participantList;
        }
    }
}
