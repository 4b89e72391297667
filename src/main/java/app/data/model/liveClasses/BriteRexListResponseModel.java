package app.data.model.liveClasses;

/** Reply of getBriteRexList. */
public class BriteRexListResponseModel {

    public BriteRexListResponseModel() {
    }
}
