package app.data.history;

/**
 * Holds only a title resource id and has no code.
 */
public enum DownloadSortOrder {
    DL_DATE_DESC(2131951744),
    DL_DATE_ASC(2131951743);
    
    public final int titleResId;

    private DownloadSortOrder(int i) {
        this.titleResId = i;
    }
}
