package app.data.model.batch.list;

/** Reply of getBatchOverview: the batch overview in data. */
public class BatchDetailResponseModel<T> {

    private T data;

    public BatchDetailResponseModel() {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
