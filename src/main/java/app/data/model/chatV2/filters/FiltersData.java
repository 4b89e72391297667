package app.data.model.chatV2.filters;

/** Reply of getChatFilters. */
public class FiltersData {

    public FiltersData() {
    }
}
