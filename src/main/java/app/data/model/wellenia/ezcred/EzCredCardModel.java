package app.data.model.wellenia.ezcred;

/** Content of the EzCred loan card on the home screen. */
public class EzCredCardModel {

    public EzCredCardModel() {
    }
}
