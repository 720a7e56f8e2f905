/*
 * Thread that lowers its own priority to Android niceness 10, below the default, before running
 * its target.
 */
package measurement;

public final class MeasurementThread extends Thread {
    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        super.run();
    }

    public MeasurementThread(Runnable target, String name) {
        super(target, name);
    }
}
