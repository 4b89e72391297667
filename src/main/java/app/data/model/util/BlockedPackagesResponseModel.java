package app.data.model.util;

/** Reply of getBlockedPackages. */
public class BlockedPackagesResponseModel {

    public BlockedPackagesResponseModel() {
    }
}
