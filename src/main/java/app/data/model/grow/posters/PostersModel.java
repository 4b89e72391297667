package app.data.model.grow.posters;

/** Reply of getMarketingPosters. */
public class PostersModel {

    public PostersModel() {
    }
}
