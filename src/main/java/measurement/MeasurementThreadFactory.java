/*
 * Creates MeasurementThreads named by ComposerHelper.numberedName from a static counter shared by
 * every factory instance, so the first thread gets number 1 and numbering never restarts.
 */
package measurement;

import app.ads2.ComposerHelper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class MeasurementThreadFactory implements ThreadFactory {
    public static final AtomicInteger threadCount = new AtomicInteger();

    public MeasurementThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable r) {
        String name = ComposerHelper.numberedName(threadCount.incrementAndGet(), "measurement-");
        return new MeasurementThread(r, name);
    }

}
