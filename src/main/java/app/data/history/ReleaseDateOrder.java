/*
 * Same directions as ReleaseDateDirection, each holding "desc" or "asc" in value.
 */
package app.data.history;

public enum ReleaseDateOrder {
    RELEASE_DATE_DESC("desc"),
    RELEASE_DATE_ASC("asc");
    
    public final String value;

    private ReleaseDateOrder(String str) {
        this.value = str;
    }
}
