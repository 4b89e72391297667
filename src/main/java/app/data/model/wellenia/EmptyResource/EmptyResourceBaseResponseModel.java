package app.data.model.wellenia.EmptyResource;

/** Reply of queryEmptyResource. */
public class EmptyResourceBaseResponseModel {

    public EmptyResourceBaseResponseModel() {
    }
}
