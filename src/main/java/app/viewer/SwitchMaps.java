/*
 * Builds, once at class load, lookup arrays sized to HistoryCategory and HistoryStatus, mapping
 * positions 0, 1 and 2 to the case numbers 1, 2 and 3; the status array is the one published.
 */
package app.viewer;

import app.data.history.HistoryCategory;
import app.data.history.HistoryStatus;

public abstract class SwitchMaps {
    public static final int[] switchMapHistoryCategory;

    static {
        // Slots past index 2 stay 0, which no case number uses.
        int[] categoryMap = new int[HistoryCategory.values().length];
        try {
            categoryMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            categoryMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            categoryMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        int[] statusMap = new int[HistoryStatus.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        switchMapHistoryCategory = statusMap;
    }
}
