package app.data.model.wellenia.webview;

/** Content of the web view card on the home screen. */
public class WebViewModel {

    public WebViewModel() {
    }
}
