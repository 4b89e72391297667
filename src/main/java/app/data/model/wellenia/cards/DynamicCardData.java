package app.data.model.wellenia.cards;

/** The loaded content of a home card, of the card's own model type. */
public class DynamicCardData {

    private Object data;

    public DynamicCardData() {
    }

    public DynamicCardData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
