package app.data.model.resources;

/** A video or file resource: its type, key, title and address. */
public class ResourceItem {

    private int id;
    private String type;
    private Integer speedControl;
    private String key;
    private String title;
    private String host;
    private String url;
    private String watermarkUrl;
    private Integer isHidden;
    /** "HH:mm:ss", or a text such as "12 min". */
    private String duration;

    public ResourceItem() {
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSpeedControl() {
        return speedControl;
    }

    public void setSpeedControl(Integer speedControl) {
        this.speedControl = speedControl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public Integer getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(Integer isHidden) {
        this.isHidden = isHidden;
    }
}
