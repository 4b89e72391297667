package app.data.model.wellenia.webview;

import app.data.model.wellenia.CardResponseModel;

/** Content of the web view card on the home screen. */
public class WebViewModel extends CardResponseModel {
}
