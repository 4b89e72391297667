package app.data.model.dynamicStore;

import app.data.model.common.deeplink.DeeplinkModel;

/** Reply of queryStoreTabs: where the store sends the user. */
public class FetchStoreTabsResponseModel {

    private Data data;

    public FetchStoreTabsResponseModel() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The deeplink part of the store reply. */
    public static class Data {

        private DeeplinkModel deeplink;

        public Data() {
        }

        public DeeplinkModel getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(DeeplinkModel deeplink) {
            this.deeplink = deeplink;
        }
    }
}
