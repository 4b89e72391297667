package app.data.model.dynamicStore;

/** Reply of queryStoreTabs, queryStoreTabsAlt. */
public class FetchStoreTabsResponseModel {

    public FetchStoreTabsResponseModel() {
    }
}
