package app.data.model.videostore.overview.faculty;

/** Reply of getCourseCoowners: the course's faculties, by id and name. */
public class AllFacultiesResponseModel extends app.data.model.base.NameIdModel {

    public AllFacultiesResponseModel() {
    }
}
