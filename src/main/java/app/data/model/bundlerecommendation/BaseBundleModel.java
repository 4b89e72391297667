package app.data.model.bundlerecommendation;

/** Reply of getRecommendedCourses. */
public class BaseBundleModel {

    public BaseBundleModel() {
    }
}
