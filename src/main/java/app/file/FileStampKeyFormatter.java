/*
 * Turns a File into a key string. The key is its path, or, with withTimestamp set, the path, a
 * colon and lastModified, which is 0 for a missing file, as in /x.png:0.
 */
package app.file;

import java.io.File;

import requests.ComposeContentLambda;

public final class FileStampKeyFormatter implements KeyFormatter {
    public final boolean withTimestamp;

    public FileStampKeyFormatter(boolean withTimestamp) {
        this.withTimestamp = withTimestamp;
    }

    @Override
    public final String format(Object data, ComposeContentLambda composeContentLambda) {
        File file = (File) data;
        if (this.withTimestamp) {
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
