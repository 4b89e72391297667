package app.data.model.grow.posters;

import java.util.ArrayList;

/** Reply of getMarketingPosters: a page of posters, and whether it replaces the list. */
public class PostersModel {

    private ArrayList<Poster> data;
    private boolean toClear;

    public PostersModel() {
    }

    public ArrayList<Poster> getData() {
        return data;
    }

    public void setData(ArrayList<Poster> data) {
        this.data = data;
    }

    public boolean getToClear() {
        return toClear;
    }

    public void setToClear(boolean toClear) {
        this.toClear = toClear;
    }

    /** A marketing poster. */
    public static class Poster {

        public Poster() {
        }

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
