/*
 * Immutable value holding a title id, magazine category, point gain and a flag, with
 * field-by-field equality, hashing and a readable toString.
 */
package app.viewer;

public final class SupportPopupData {
    public final int gainPoint;
    public final boolean ignoreDialog;
    public final int magazineCategory;
    public final int titleId;

    /**
     * Argument order is titleId, magazineCategory, gainPoint, ignoreDialog, which differs from the
     * field declaration order.
     */
    public SupportPopupData(int i, int i2, int i3, boolean z) {
        this.titleId = i;
        this.magazineCategory = i2;
        this.gainPoint = i3;
        this.ignoreDialog = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SupportPopupData)) {
            return false;
        }
        SupportPopupData supportPopupData = (SupportPopupData) obj;
        // Fields are compared in constructor order, and the first mismatch returns false.
        if (this.titleId != supportPopupData.titleId) {
            return false;
        }
        if (this.magazineCategory != supportPopupData.magazineCategory) {
            return false;
        }
        if (this.gainPoint != supportPopupData.gainPoint) {
            return false;
        }
        return this.ignoreDialog == supportPopupData.ignoreDialog;
    }

    @Override
    public final int hashCode() {
        // Combines the three ints with the usual multiplier of 31, then adds the flag as 0 or 1.
        // Example: (1, 2, 3, true) gives ((1*31+2)*31+3)*31 + 1 = 31807.
        int result = ((Integer.hashCode(this.titleId) * 31 + Integer.hashCode(this.magazineCategory)) * 31 + Integer.hashCode(this.gainPoint)) * 31;
        int ignoreDialogHash = this.ignoreDialog ? 1 : 0;
        if (ignoreDialogHash != 0) {
            ignoreDialogHash = 1;
        }
        return result + ignoreDialogHash;
    }

    @Override
    public final String toString() {
        int i = this.titleId;
        int i2 = this.magazineCategory;
        int i3 = this.gainPoint;
        boolean z = this.ignoreDialog;
        // Produces, for example, SupportPopupData(titleId=1, magazineCategory=2, gainPoint=3,
        // ignoreDialog=true).
        StringBuilder sb = new StringBuilder("SupportPopupData(titleId=");
        sb.append(i);
        sb.append(", magazineCategory=");
        sb.append(i2);
        sb.append(", gainPoint=");
        sb.append(i3);
        sb.append(", ignoreDialog=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
