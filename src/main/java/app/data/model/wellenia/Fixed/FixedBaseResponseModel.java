package app.data.model.wellenia.Fixed;

/** Reply of queryFixedCard. */
public class FixedBaseResponseModel {

    public FixedBaseResponseModel() {
    }
}
