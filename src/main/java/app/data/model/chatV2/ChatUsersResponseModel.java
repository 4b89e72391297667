package app.data.model.chatV2;

/** Reply of getChatUsers. */
public class ChatUsersResponseModel {

    public ChatUsersResponseModel() {
    }
}
