package app.data.model.base;

/** Plain success reply of the backend: a message for the user and a status code. */
public class BaseResponseModel {

    private String message;
    private int code;

    public BaseResponseModel() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
