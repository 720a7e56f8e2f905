/*
 * Shelf settings whose constructor takes viewType first; viewType and alphabetOrder go through
 * ParamChecks.checkParam, while the boxed rank is stored unchecked and may be null.
 */
package app.data.history;

import app.util3.ParamChecks;

public final class ShelfSettings {
    public final int alphabetOrder;
    public final Integer rank;
    public final int viewType;

    public ShelfSettings(int viewType, int alphabetOrder, Integer rank) {
        ParamChecks.checkParam(viewType, "viewType");
        ParamChecks.checkParam(alphabetOrder, "alphabetOrder");
        this.viewType = viewType;
        this.alphabetOrder = alphabetOrder;
        this.rank = rank;
    }
}
