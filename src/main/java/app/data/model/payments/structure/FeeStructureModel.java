package app.data.model.payments.structure;

/** Reply of getFeeStructures. */
public class FeeStructureModel {

    public FeeStructureModel() {
    }
}
