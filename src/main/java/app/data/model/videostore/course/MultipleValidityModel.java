package app.data.model.videostore.course;

/** A validity option of a course: title, prices, duration and flags. */
public class MultipleValidityModel {

    private int id;
    private String title;
    private Float price;
    private Float discount;
    private int duration;
    private int isSelected;
    private Integer isPromoted;
    private float handlingFactor;
    private int viewType;
    private boolean isDeleteDisabled;

    public MultipleValidityModel() {
    }

    public MultipleValidityModel(String title, Float price, Float discount, int duration, int isSelected, Integer isPromoted, float handlingFactor, int id, int viewType) {
        this.title = title;
        this.price = price;
        this.discount = discount;
        this.duration = duration;
        this.isSelected = isSelected;
        this.isPromoted = isPromoted;
        this.handlingFactor = handlingFactor;
        this.id = id;
        this.viewType = viewType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getDiscount() {
        return discount;
    }

    public void setDiscount(Float discount) {
        this.discount = discount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getIsPromoted() {
        return isPromoted;
    }

    public void setIsPromoted(Integer isPromoted) {
        this.isPromoted = isPromoted;
    }

    public float getHandlingFactor() {
        return handlingFactor;
    }

    public void setHandlingFactor(float handlingFactor) {
        this.handlingFactor = handlingFactor;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean getIsDeleteDisabled() {
        return isDeleteDisabled;
    }

    public void setIsDeleteDisabled(boolean isDeleteDisabled) {
        this.isDeleteDisabled = isDeleteDisabled;
    }
}
