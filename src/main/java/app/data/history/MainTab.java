/*
 * Main tabs, each pairing a drawable icon resource id with a string title resource id; ordinals
 * follow declaration order from TOP to MAGAZINE.
 */
package app.data.history;

import com.calvotor.mage2.R;

public enum MainTab {
    TOP(R.drawable.tab_top, R.string.main_tab_top),
    SERIAL(R.drawable.tab_serial, R.string.main_tab_serial),
    BOOKCASE(R.drawable.tab_bookcase, R.string.main_tab_bookcase),
    MY_PAGE(R.drawable.tab_my_page, R.string.main_tab_my_page),
    MAGAZINE(R.drawable.tab_magazine, R.string.main_tab_magazine);
    
    public final int iconResId;
    public final int titleResId;

    private MainTab(int i, int i2) {
        this.iconResId = i;
        this.titleResId = i2;
    }
}
