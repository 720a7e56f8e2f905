/*
 * Wraps a file stream so that writing, flushing and closing never throw. Any IOException is
 * swallowed and recorded by setting active on the owning AdLoaderRegistry, so callers must check
 * that flag to learn that output failed.
 */
package app.ads2;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

public final class ErrorTrackingOutputStream extends FilterOutputStream {

    public final AdLoaderRegistry owner;

    public ErrorTrackingOutputStream(AdLoaderRegistry owner, FileOutputStream out) {
        super(out);
        this.owner = owner;
    }

    @Override
    public final void write(int oneByte) {
        try {
            out.write(oneByte);
        } catch (IOException e) {
            owner.active = true;
        }
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) {
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            owner.active = true;
        }
    }

    @Override
    public final void close() {
        try {
            out.close();
        } catch (IOException e) {
            owner.active = true;
        }
    }

    @Override
    public final void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            owner.active = true;
        }
    }
}
