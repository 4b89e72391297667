package app.data.model.base;

/** Reply of addBatchCoowners. */
public class AddCoownerResponseV2 {

    public AddCoownerResponseV2() {
    }
}
