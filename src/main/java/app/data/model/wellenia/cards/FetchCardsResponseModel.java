package app.data.model.wellenia.cards;

import java.util.ArrayList;

/** Reply of queryCards: the home cards of a tab. */
public class FetchCardsResponseModel {

    private Data data;

    public FetchCardsResponseModel() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** Cards part of the home cards reply. */
    public static class Data {

        private WithAuth withAuth;
        private Integer isFromRenderedData;

        public Data() {
        }

        public WithAuth getWithAuth() {
            return withAuth;
        }

        public void setWithAuth(WithAuth withAuth) {
            this.withAuth = withAuth;
        }

        public Integer getIsFromRenderedData() {
            return isFromRenderedData;
        }

        public void setIsFromRenderedData(Integer isFromRenderedData) {
            this.isFromRenderedData = isFromRenderedData;
        }
    }

    /** The signed-in user's cards. */
    public static class WithAuth {

        private ArrayList<WelleNiaModel> cards;

        public WithAuth() {
        }

        public ArrayList<WelleNiaModel> getCards() {
            return cards;
        }

        public void setCards(ArrayList<WelleNiaModel> cards) {
            this.cards = cards;
        }
    }
}
