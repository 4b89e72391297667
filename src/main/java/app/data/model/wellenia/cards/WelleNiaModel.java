package app.data.model.wellenia.cards;

/** A home card slot: its type, query, cache key, rendered data and load state. */
public class WelleNiaModel {

    private CardType type;
    private String query;
    private String cacheKey;
    private String renderedData;
    private Integer refreshFlag;
    private int oldPosition;
    private int newPosition;
    private DynamicCardData data;
    private boolean isLoading;
    private boolean hasError;

    public WelleNiaModel() {
    }

    public CardType getType() {
        return type;
    }

    public void setType(CardType type) {
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getRenderedData() {
        return renderedData;
    }

    public void setRenderedData(String renderedData) {
        this.renderedData = renderedData;
    }

    public Integer getRefreshFlag() {
        return refreshFlag;
    }

    public void setRefreshFlag(Integer refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    public int getOldPosition() {
        return oldPosition;
    }

    public void setOldPosition(int oldPosition) {
        this.oldPosition = oldPosition;
    }

    public int getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(int newPosition) {
        this.newPosition = newPosition;
    }

    public DynamicCardData getData() {
        return data;
    }

    public void setData(DynamicCardData data) {
        this.data = data;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public boolean getHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    /** The type of a home card. */
    public static class CardType {

        private String name;

        public CardType() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
