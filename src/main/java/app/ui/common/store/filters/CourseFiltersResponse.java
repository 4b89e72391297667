package app.ui.common.store.filters;

/** Reply of getCourseFilters, getCourseFiltersByScreen, getCourseFiltersForTab. */
public class CourseFiltersResponse {

    public CourseFiltersResponse() {
    }
}
