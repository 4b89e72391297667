package app.data.model.batchV2;

/** Reply of archiveBatches. */
public class ArchiveBatchesResponse {

    public ArchiveBatchesResponse() {
    }
}
