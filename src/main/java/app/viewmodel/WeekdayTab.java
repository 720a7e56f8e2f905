/*
 * Weekday tabs from Monday to Sunday, each with a label string resource; enum order puts Monday at
 * ordinal 0, matching WeeklyUpdateViewModel's todayIndex.
 */
package app.viewmodel;

import com.calvotor.mage2.R;

public enum WeekdayTab {
    MONDAY_TAB(R.string.monday_tab, 1),
    TUESDAY_TAB(R.string.tuesday_tab, 2),
    WEDNESDAY_TAB(R.string.wednesday_tab, 3),
    THURSDAY_TAB(R.string.thursday_tab, 4),
    FRIDAY_TAB(R.string.friday_tab, 5),
    SATURDAY_TAB(R.string.saturday_tab, 6),
    SUNDAY_TAB(R.string.sunday_tab, 7),
    ;

    public final int labelResId;

    WeekdayTab(int labelResId, int position) {
        this.labelResId = labelResId;
    }
}
