package app.data.model.grow.common;

import java.util.ArrayList;

/** Reply of getPosterTemplateCategories: the poster categories. */
public class PosterFilterTagsResponseModel {

    private ArrayList<MarketingFilterTag> marketingFilterTags;

    public PosterFilterTagsResponseModel() {
    }

    public ArrayList<MarketingFilterTag> getMarketingFilterTags() {
        return marketingFilterTags;
    }

    public void setMarketingFilterTags(ArrayList<MarketingFilterTag> marketingFilterTags) {
        this.marketingFilterTags = marketingFilterTags;
    }
}
