package e.a.a.w.c.recommendcourse;

import app.ui.base.BaseView;

/** The recommend-bundle-course screen. */
public interface RecommendView extends BaseView {
}
