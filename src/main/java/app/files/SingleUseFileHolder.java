package app.files;

import java.io.File;

public final class SingleUseFileHolder extends FileHolder {
    /**
     * Public and writable, so setting it back to false re-enables takeFile.
     */
    public boolean consumed;

    /** Hands out the file on the first call only; later calls get null. */
    @Override
    public final File takeFile() {
        if (consumed) return null;
        consumed = true;
        return file;
    }

    public SingleUseFileHolder(File f) {
        super(f);
    }
}
