package app.data.model.wellenia.Info;

/** Reply of queryInfoCard. */
public class InfoBaseResponseModel {

    public InfoBaseResponseModel() {
    }
}
