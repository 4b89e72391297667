package app.core;

import java.io.File;

/** File helpers. */
public final class FileUtils {

    private FileUtils() {
    }

    public static String getFileName(File file) {
        return file.getName();
    }
}
