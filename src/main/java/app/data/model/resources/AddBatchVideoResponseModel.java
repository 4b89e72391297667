package app.data.model.resources;

import app.ui.common.appSharability.data.AppSharingData;

/** Reply of addBatchVideo, createVideo: how the added video is shared. */
public class AddBatchVideoResponseModel {

    private AppSharingData shareabilityDialogData;

    public AddBatchVideoResponseModel() {
    }

    public AppSharingData getShareabilityDialogData() {
        return shareabilityDialogData;
    }
}
