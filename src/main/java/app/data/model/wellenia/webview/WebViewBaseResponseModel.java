package app.data.model.wellenia.webview;

/** Reply of queryWebView. */
public class WebViewBaseResponseModel {

    public WebViewBaseResponseModel() {
    }
}
