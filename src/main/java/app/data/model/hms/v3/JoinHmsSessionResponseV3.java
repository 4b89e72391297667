package app.data.model.hms.v3;

/** Reply of joinSessionV3. */
public class JoinHmsSessionResponseV3 {

    public JoinHmsSessionResponseV3() {
    }
}
