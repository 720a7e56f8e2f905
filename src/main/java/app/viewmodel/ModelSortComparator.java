/*
 * One comparator class serves three orderings, chosen by sortType: 0 sorts episodes by index, 1
 * sorts comics by published order, and any other value sorts profile icons.
 */
package app.viewmodel;

import com.calvotor.mage2.generated.model.Comic;
import com.calvotor.mage2.generated.model.Episode;
import com.calvotor.mage2.generated.model.ProfileIcon;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ModelSortComparator implements Comparator {
    public final int sortType;

    public ModelSortComparator(int i) {
        this.sortType = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The casts follow sortType, so the compared items must be the matching model type, or a
        // ClassCastException is thrown.
        switch (this.sortType) {
            case 0:
                // Kotlin's compareValues treats null as smaller than any value, so with cases 0
                // and 1 an item whose key is null sorts first.
                return ComparisonsKt.compareValues(((Episode) obj).getIndex(), ((Episode) obj2).getIndex());
            case 1:
                return ComparisonsKt.compareValues(((Comic) obj).getPublishedOrder(), ((Comic) obj2).getPublishedOrder());
            // Covers every value other than 0 and 1, for example 2 or -1.
            default:
                // Icons are ordered by descending weight.
                return ComparisonsKt.compareValues(((ProfileIcon) obj2).getWeight(), ((ProfileIcon) obj).getWeight());
        }
    }
}
