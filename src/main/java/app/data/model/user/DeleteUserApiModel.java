package app.data.model.user;

/** Reply of getUsers. */
public class DeleteUserApiModel {

    public DeleteUserApiModel() {
    }
}
