package app.data.model.jwplayer;

/** Reply of getJwSignedUrl. */
public class JWSignatureData {

    public JWSignatureData() {
    }
}
