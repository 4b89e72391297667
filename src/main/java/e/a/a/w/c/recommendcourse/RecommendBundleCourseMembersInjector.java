package e.a.a.w.c.recommendcourse;

import app.ui.common.recommendcourse.RecommendBundleCourseActivity;

import dagger.MembersInjector;

public abstract class RecommendBundleCourseMembersInjector implements MembersInjector<RecommendBundleCourseActivity> {
    /**
     * Assigns the presenter field directly, so it must run before the activity first touches its
     * presenter.
     */
    public static void injectPresenter(RecommendBundleCourseActivity recommendBundleCourseActivity, RecommendPresenterProvider<RecommendView> recommendPresenterProvider) {
        recommendBundleCourseActivity.presenter = recommendPresenterProvider;
    }
}
