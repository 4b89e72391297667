package app.data.model.chatV2;

import java.util.ArrayList;

/** Reply of getChatUsers: a page of users one can chat with. */
public class ChatUsersResponseModel {

    private Data data;

    public ChatUsersResponseModel() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** A page of chat users with paging and permission values. */
    public static class Data {

        private ArrayList<ChatUser> users;
        private int offset;
        private int totalCount;
        private int recipientAllowed;

        public Data() {
        }

        public ArrayList<ChatUser> getUsers() {
            return users;
        }

        public void setUsers(ArrayList<ChatUser> users) {
            this.users = users;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getRecipientAllowed() {
            return recipientAllowed;
        }

        public void setRecipientAllowed(int recipientAllowed) {
            this.recipientAllowed = recipientAllowed;
        }
    }
}
