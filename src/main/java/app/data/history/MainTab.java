package app.data.history;

/**
 * Each tab pairs an icon resource id with a title resource id, in that order.
 */
public enum MainTab {
    TOP(2131231314, 2131951757),
    SERIAL(2131231290, 2131951756),
    BOOKCASE(2131231187, 2131951752),
    MY_PAGE(2131231246, 2131951755),
    MAGAZINE(2131231243, 2131951754);
    
    public final int iconResId;
    public final int titleResId;

    private MainTab(int i, int i2) {
        this.iconResId = i;
        this.titleResId = i2;
    }
}
