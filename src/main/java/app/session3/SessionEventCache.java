/*
 * Stores crash-report events as JSON files inside per-session directories and limits how many are
 * kept, and it can also list stored report files and session ids. persistEvent encodes a report,
 * writes it under a file name built from a shared counter, and then trims the session directory to
 * the limit read from the settings object. fileManager supplies every directory used here.
 * readTextFile and writeTextFile both use UTF-8, so text written by one reads back unchanged
 * through the other.
 */
package app.session3;

import android.util.Log;

import com.facebook.internal.H_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads2.ComposerHelper;
import app.ads2.ImageLoader;
import app.comic.reservation.SortComparator;
import app.reports.ReportSerializer;
import app.sender.FileSystemSender;
import ui.extensions.CrashReport;

public final class SessionEventCache {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final int MAX_FILES = 15;

    public final ImageLoader settings;
    public final BirthDateBinding fileManager;
    public final FileSystemSender sender;
    /**
     * Starts at 0 for each instance, and getAndIncrement gives each persisted event a distinct
     * number, even when several threads call at once.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public static final ReportSerializer SERIALIZER = new ReportSerializer();
    public static final SortComparator ORDER = new SortComparator(26);
    public static final H_2 FILTER = new H_2(6);

    public SessionEventCache(
        BirthDateBinding fileManager, ImageLoader settings, FileSystemSender sender) {
        this.fileManager = fileManager;
        this.settings = settings;
        this.sender = sender;
    }

    public final void persistEvent(CrashReport crashlyticsReport, String sessionId, boolean flagged) {
        // The limit is read on every call, so a settings change applies to the next trim.
        int i = settings.getSettings().sessionData.maxEventCount;
        SERIALIZER.getClass();
        String json = ReportSerializer.ENCODER.encode(crashlyticsReport);
        int nextEventNumber = eventCounter.getAndIncrement();
        // %010d zero-pads the counter to ten digits, so 42 becomes 0000000042 and names sort as
        // text in the same order as by number. The trailing _ marks a flagged event.
        String eventFileName =
            ComposerHelper.concat("event", String.format(Locale.US, "%010d", nextEventNumber), flagged ? "_" : "");
        try {
            writeTextFile(fileManager.getSessionFile(sessionId, eventFileName), json);
        } catch (IOException e) {
            // A failed write is only logged, and the method still goes on to trim the directory.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        H_2 filter = new H_2(7);
        BirthDateBinding fileNameProvider = fileManager;
        // getClass() throws NullPointerException here if fileManager is null.
        fileNameProvider.getClass();
        File sessionDirectory = new File((File)fileNameProvider.sessionsDir, sessionId);
        // mkdirs makes sure the directory exists, because File.listFiles returns null for a
        // missing directory.
        sessionDirectory.mkdirs();
        List<File> currentEventNames = BirthDateBinding.safeArrayToList(sessionDirectory.listFiles(filter));
        Collections.sort(currentEventNames, new SortComparator(27));
        // Drop the oldest event files beyond the configured limit
        int numEvents = currentEventNames.size();
        // Deletes from the front of the sorted list until at most i files remain. With a limit of
        // 3 and 5 files, the first two are removed.
        for (File toRemove : currentEventNames) {
            if (numEvents <= i) {
                break;
            }
            BirthDateBinding.recursiveDelete(toRemove);
            numEvents--;
        }
    }

    /**
     * Deletes each file in list order. A file that can't be removed stays in place and no
     * exception is raised.
     */
    public static void deleteFiles(List<File> list) {
        for (File f : list) {
            f.delete();
        }
    }

    public static String readTextFile(File f) throws IOException {
        byte[] b = new byte[8192];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(f)) {
            while (true) {
                // read returns -1 at end of file, which ends the loop, so an empty file yields an
                // empty string.
                int n = fis.read(b);
                if (n <= 0) {
                    break;
                }
                bos.write(b, 0, n);
            }
        }
        // Decoding once, after all chunks are collected, keeps intact a multi-byte UTF-8 character
        // that spans two 8 KB reads.
        return new String(bos.toByteArray(), UTF8);
    }

    public static void writeTextFile(File f, String json) throws IOException {
        try (
                OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(f), UTF8)) {
            writer.write(json);
        }
    }

    public final ArrayList listReportFiles() {
        ArrayList largeReports = new ArrayList();
        BirthDateBinding birthDateBinding = this.fileManager;
        largeReports.addAll(BirthDateBinding.safeArrayToList(((File) birthDateBinding.priorityReportsDir).listFiles()));
        largeReports.addAll(BirthDateBinding.safeArrayToList(((File) birthDateBinding.nativeReportsDir).listFiles()));
        SortComparator comparator = ORDER;
        // Priority and native reports are sorted together, and the regular reports are sorted
        // separately and appended after them. So every priority or native file comes before every
        // regular one.
        Collections.sort(largeReports, comparator);
        List<File> smallReports = BirthDateBinding.safeArrayToList(((File) birthDateBinding.reportsDir).listFiles());
        Collections.sort(smallReports, comparator);
        largeReports.addAll(smallReports);
        return largeReports;
    }

    public final NavigableSet getOpenSessionIds() {
        // Takes the entry names of the sessions directory, removes duplicates, orders them by
        // string comparison and returns them as a descending view, so b, a, c gives c, b, a.
        return new TreeSet(BirthDateBinding.safeArrayToList(((File)fileManager.sessionsDir).list())).descendingSet();
    }
}
