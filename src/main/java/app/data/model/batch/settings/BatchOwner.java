package app.data.model.batch.settings;

import app.data.model.base.UserBaseModel;

/** A faculty member or co-owner of a batch. */
public class BatchOwner extends UserBaseModel {

    public BatchOwner() {
    }
}
