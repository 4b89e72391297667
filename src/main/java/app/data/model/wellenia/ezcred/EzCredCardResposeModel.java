package app.data.model.wellenia.ezcred;

/** Reply of queryEzCredCard. */
public class EzCredCardResposeModel {

    public EzCredCardResposeModel() {
    }
}
