package app.data.model.tests;

/** Reply of getBatchTests. */
public class BatchTestModel {

    public BatchTestModel() {
    }
}
