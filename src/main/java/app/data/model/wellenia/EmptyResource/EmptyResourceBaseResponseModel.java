package app.data.model.wellenia.EmptyResource;

import app.data.model.wellenia.CardResponseModel;

/** Reply of queryEmptyResource: the empty-resource card and where to place it. */
public class EmptyResourceBaseResponseModel {

    private CardResponseModel data;
    private Integer newPosition;

    public EmptyResourceBaseResponseModel() {
    }

    public CardResponseModel getData() {
        return data;
    }

    public void setData(CardResponseModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
