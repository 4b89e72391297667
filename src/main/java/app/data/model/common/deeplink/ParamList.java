package app.data.model.common.deeplink;

/** Live-session parameters carried as JSON in a deeplink's paramList. */
public class ParamList {

    private String sessionId;
    private String stackType;
    private Object entityName;
    private Integer rejoin;

    public ParamList() {
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStackType() {
        return stackType;
    }

    public void setStackType(String stackType) {
        this.stackType = stackType;
    }

    public Object getEntityName() {
        return entityName;
    }

    public void setEntityName(Object entityName) {
        this.entityName = entityName;
    }

    public Integer getRejoin() {
        return rejoin;
    }

    public void setRejoin(Integer rejoin) {
        this.rejoin = rejoin;
    }
}
