package app.data.model.liveClasses;

/** Reply of getBriteRexList: the folders of the BriteRex library. */
public class BriteRexListResponseModel {

    private BriteRexDataModel data;

    public BriteRexListResponseModel() {
    }

    public BriteRexDataModel getData() {
        return data;
    }

    public void setData(BriteRexDataModel data) {
        this.data = data;
    }
}
