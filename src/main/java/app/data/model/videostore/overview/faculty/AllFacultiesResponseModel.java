package app.data.model.videostore.overview.faculty;

/** Reply of getCourseCoowners. */
public class AllFacultiesResponseModel {

    public AllFacultiesResponseModel() {
    }
}
