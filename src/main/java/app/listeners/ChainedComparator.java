/*
 * Wraps a primary comparator and breaks its ties with a second key chosen by type. For
 * ViewedComicReservationToast elements (types 0 to 2) the key is the title id, the comic id or a
 * type-equals-1 flag. For ProfileIcon elements (type 3 and above) it is the publish time or the
 * icon id. The secondary key is consulted only when the wrapped comparator returns 0.
 */
package app.listeners;

import app.comic.ViewedComicReservationToast;
import app.support.AppUtils;

import com.calvotor.mage2.generated.model.ProfileIcon;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {

    /**
     * Primary ordering; any nonzero result it gives is returned unchanged, so the secondary key
     * never overrides it.
     */
    public final Comparator comparator;

    /**
     * Selects the element class and tie-break key; elements of any other class make the casts
     * throw ClassCastException.
     */
    public final int type;

    public ChainedComparator(Comparator comparator, int type) {
        this.type = type;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                int compare = this.comparator.compare(obj, obj2);
                return compare == 0 ? AppUtils.compareNullable(Integer.valueOf(((ViewedComicReservationToast) obj).getTitleId()), Integer.valueOf(((ViewedComicReservationToast) obj2).getTitleId())) : compare;
            case 1:
                int compare2 = this.comparator.compare(obj, obj2);
                return compare2 == 0 ? AppUtils.compareNullable(Integer.valueOf(((ViewedComicReservationToast) obj).getComicId()), Integer.valueOf(((ViewedComicReservationToast) obj2).getComicId())) : compare2;
            case 2:
                int compare3 = this.comparator.compare(obj, obj2);
                return compare3 == 0 ? AppUtils.compareNullable(Boolean.valueOf(((ViewedComicReservationToast) obj).getType() == 1), Boolean.valueOf(((ViewedComicReservationToast) obj2).getType() == 1)) : compare3;
            case 3:
                int compare4 = this.comparator.compare(obj, obj2);
                // Here and in the default case obj2's key is passed first, so ties sort opposite
                // to the argument-order cases; equal primaries with icon ids 4 and 9 give
                // compareNullable(9, 4).
                return compare4 == 0 ? AppUtils.compareNullable(((ProfileIcon) obj2).getPublishTime(), ((ProfileIcon) obj).getPublishTime()) : compare4;
            default:
                int compare5 = this.comparator.compare(obj, obj2);
                return compare5 == 0 ? AppUtils.compareNullable(Integer.valueOf(((ProfileIcon) obj2).getIconId()), Integer.valueOf(((ProfileIcon) obj).getIconId())) : compare5;
        }
    }
}
