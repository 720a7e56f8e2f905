/*
 * Sort options, each holding a snake_case label such as "download_date_desc" for DL_DATE_DESC.
 */
package app.data.history;

public enum SortOption {
    RELEASE_DATE_DESC("release_date_desc"),
    RELEASE_DATE_ASC("release_date_asc"),
    DL_DATE_DESC("download_date_desc"),
    DL_DATE_ASC("download_date_asc");
    
    public final String label;

    private SortOption(String str) {
        this.label = str;
    }
}
