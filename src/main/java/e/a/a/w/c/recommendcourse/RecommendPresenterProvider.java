package e.a.a.w.c.recommendcourse;

import app.ui.base.MvpPresenter;

/** Presenter contract of the recommend-bundle-course screen. */
public interface RecommendPresenterProvider<V extends RecommendView> extends MvpPresenter<V> {
}
