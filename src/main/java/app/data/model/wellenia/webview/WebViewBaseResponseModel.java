package app.data.model.wellenia.webview;

/** Reply of queryWebView: the web view card and where to place it. */
public class WebViewBaseResponseModel {

    private WebViewModel data;
    private Integer newPosition;

    public WebViewBaseResponseModel() {
    }

    public WebViewModel getData() {
        return data;
    }

    public void setData(WebViewModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
