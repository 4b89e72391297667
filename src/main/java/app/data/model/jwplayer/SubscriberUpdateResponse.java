package app.data.model.jwplayer;

import app.data.model.base.BaseResponseModel;

/** Reply of updateSubscriberActivity, updateSubscriberActivityCall. */
public class SubscriberUpdateResponse extends BaseResponseModel {

    public SubscriberUpdateResponse() {
    }
}
