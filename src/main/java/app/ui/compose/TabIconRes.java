package app.ui.compose;

public enum TabIconRes {
    /**
     * The constructor takes iconResId first and activeIconResId second, opposite to the field
     * order.
     */
    COMMON(2131231506, 2131231495),
    TOP_TODAY(2131231502, 2131231496),
    TOP_BLOCK_A(2131231504, 2131231498),
    TOP_BLOCK_B(2131231503, 2131231497),
    TOP_BLOCK_D(2131231501, 2131231495),
    /**
     * BONUS_AREA and SERIAL carry identical ids.
     */
    BONUS_AREA(2131231383, 2131231378),
    NEW_COMIC_SCHEDULE(2131231382, 2131231379),
    SERIAL(2131231383, 2131231378);

    public final int activeIconResId;
    public final int iconResId;

    TabIconRes(int iconResId, int activeIconResId) {
        this.iconResId = iconResId;
        this.activeIconResId = activeIconResId;
    }
}
