package app.data.model.wellenia.ezcred;

/** Reply of queryEzCredCard: the EzCred loan card and where to place it. */
public class EzCredCardResposeModel {

    private EzCredCardModel data;
    private Integer newPosition;

    public EzCredCardResposeModel() {
    }

    public EzCredCardModel getData() {
        return data;
    }

    public void setData(EzCredCardModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
