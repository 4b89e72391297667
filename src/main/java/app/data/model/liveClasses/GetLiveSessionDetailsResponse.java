package app.data.model.liveClasses;

/** Reply of getLiveSessionDetails, getLiveSessionDetailsV3, startSessionV2. */
public class GetLiveSessionDetailsResponse {

    public GetLiveSessionDetailsResponse() {
    }
}
