/*
 * Maps each tab kind to a pair of drawable resource ids, inactive first and active second,
 * matching the constructor's argument order.
 */
package app.ui.compose;

import com.calvotor.mage2.R;

public enum TabIconRes {
    COMMON(R.drawable.tab_top_common, R.drawable.tab_top_common_active),
    TOP_TODAY(R.drawable.tab_top_today, R.drawable.tab_top_today_active),
    TOP_BLOCK_A(R.drawable.tab_top_block_a, R.drawable.tab_top_block_a_active),
    TOP_BLOCK_B(R.drawable.tab_top_block_b, R.drawable.tab_top_block_b_active),
    /**
     * TOP_BLOCK_D reuses tab_top_common_active as its active icon.
     */
    TOP_BLOCK_D(R.drawable.tab_top_block_d, R.drawable.tab_top_common_active),
    BONUS_AREA(R.drawable.tab_serial_inactive, R.drawable.tab_serial_active),
    NEW_COMIC_SCHEDULE(R.drawable.tab_comic_schedule, R.drawable.tab_comic_schedule_active),
    /**
     * SERIAL and BONUS_AREA share the same pair of drawables.
     */
    SERIAL(R.drawable.tab_serial_inactive, R.drawable.tab_serial_active);

    public final int activeIconResId;
    public final int iconResId;

    TabIconRes(int iconResId, int activeIconResId) {
        this.iconResId = iconResId;
        this.activeIconResId = activeIconResId;
    }
}
