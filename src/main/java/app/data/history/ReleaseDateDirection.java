/*
 * Release date directions, each holding the string "desc" or "asc" in value.
 */
package app.data.history;

public enum ReleaseDateDirection {
    RELEASE_DATE_DESC("desc"),
    RELEASE_DATE_ASC("asc");
    
    public final String value;

    private ReleaseDateDirection(String str) {
        this.value = str;
    }
}
