package app.data.model.resources;

/** Outcome of a rename: the new name, the server message and the row to update. */
public class ResourceRenameModel {

    private String updatedName;
    private String responseMessage;
    private int renamedItemPosition;

    public ResourceRenameModel() {
    }

    public ResourceRenameModel(String updatedName, String responseMessage, int renamedItemPosition) {
        this.updatedName = updatedName;
        this.responseMessage = responseMessage;
        this.renamedItemPosition = renamedItemPosition;
    }

    public String getUpdatedName() {
        return updatedName;
    }

    public void setUpdatedName(String updatedName) {
        this.updatedName = updatedName;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public int getRenamedItemPosition() {
        return renamedItemPosition;
    }

    public void setRenamedItemPosition(int renamedItemPosition) {
        this.renamedItemPosition = renamedItemPosition;
    }
}
