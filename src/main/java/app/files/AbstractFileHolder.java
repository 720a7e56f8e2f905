/*
 * Abstract FileHolder subclass that only passes its File to the superclass constructor.
 */
package app.files;

import java.io.File;

public abstract class AbstractFileHolder extends FileHolder {
    public AbstractFileHolder(File file) {
        super(file);
    }
}
