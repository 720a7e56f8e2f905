/*
 * Records purchase history entries in one static list, stamping each with the time it is added.
 */
package app.viewer;

import java.util.ArrayList;
import java.util.Date;

public abstract class HistoryLog {
    public static final ArrayList<EpisodePurchaseHistory> entries = new ArrayList<>();

    public static void addEntry(int id) {
        entries.add(new EpisodePurchaseHistory(id, new Date()));
    }
}
