package app.data.model.payments.structure;

/** Reply of createFeeStructure. */
public class FeeStructurePostModel {

    public FeeStructurePostModel() {
    }
}
