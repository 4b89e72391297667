/*
 * Dagger members injector that sets a RecommendBundleCourseActivity's presenter field from a
 * provider of RecommendPresenterProvider<RecommendView>, read at each injection.
 */
package e.a.a.w.c.recommendcourse;

import app.ui.common.recommendcourse.RecommendBundleCourseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendBundleCourseMembersInjector implements MembersInjector<RecommendBundleCourseActivity> {
    /**
     * The wildcard lets the injector take a provider of any subtype of
     * RecommendPresenterProvider<RecommendView>.
     */
    private final Provider<? extends RecommendPresenterProvider<RecommendView>> presenterProvider;

    public RecommendBundleCourseMembersInjector(Provider<? extends RecommendPresenterProvider<RecommendView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(RecommendBundleCourseActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(RecommendBundleCourseActivity recommendBundleCourseActivity, RecommendPresenterProvider<RecommendView> recommendPresenterProvider) {
        // Direct field assignment replaces whatever presenter the activity held before.
        recommendBundleCourseActivity.presenter = recommendPresenterProvider;
    }
}
