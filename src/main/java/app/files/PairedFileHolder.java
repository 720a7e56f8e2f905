/*
 * Final TwoFileHolder subclass that forwards two files and a string unchanged.
 */
package app.files;

import app.argmap.TwoFileHolder;

import java.io.File;

public final class PairedFileHolder extends TwoFileHolder {
    public PairedFileHolder(File f1, File f2, String n) {
        super(f1, f2, n);
    }
}
