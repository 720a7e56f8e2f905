/*
 * Holds one cache entry's key and per-value file lengths. It names the entry's files in the cache
 * directory and converts the lengths to and from the space-separated text of a journal line.
 */
package app.ads2;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class JournalEntry {
    public final DiskCache cache;

    public final String key;

    /** Lengths of this entry's files. */
    public final long[] lengths;

    public boolean readable;

    public AdLoaderRegistry editor;

    public long sequenceNumber;

    public JournalEntry(final DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        // There is one slot per value, sized from cache.valueCount at construction.
        this.lengths = new long[cache.valueCount];
    }

    public final File cleanFile(int i) {
        // Value i of key "k" lives in "k.i"; its in-progress copy uses the same name plus ".tmp".
        return new File(cache.directory, key + "." + i);
    }

    public final File dirtyFile(int i) {
        return new File(cache.directory, key + "." + i + ".tmp");
    }

    public final String serializeLengths() {
        // Each length is preceded by a space, so lengths 10 and 200 give " 10 200".
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ').append(size);
        }
        return result.toString();
    }

    /** Set lengths using decimal numbers like "10123". */
    public final void setLengths(String[] strings) throws IOException {
        // The count must equal valueCount exactly; a wrong count and any non-decimal part both
        // raise the same IOException carrying the whole line.
        if (strings.length != cache.valueCount) {
            throw new IOException("unexpected journal line: " + Arrays.toString(strings));
        }

        try {
            for (int i = 0; i < strings.length; i++) {
                lengths[i] = Long.parseLong(strings[i]);
            }
        } catch (NumberFormatException e) {
            throw new IOException("unexpected journal line: " + Arrays.toString(strings));
        }
    }
}
