/*
 * Orders purchase history entries by purchase date, passing obj2 and obj to compareNullable in
 * swapped order, which reverses its ordering.
 */
package app.viewer;

import java.util.Comparator;

import app.support.AppUtils;

public final class EntryComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return AppUtils.compareNullable(((EpisodePurchaseHistory) obj2).getPurchasedDate(), ((EpisodePurchaseHistory) obj).getPurchasedDate());
    }
}
