/*
 * Orders episodes by index, with the index scaled by the direction given to the constructor.
 */
package app.viewmodel;

import com.calvotor.mage2.generated.model.Episode;

import app.support.AppUtils;

import java.util.Comparator;

public final class EpisodeIndexComparator implements Comparator {
    public final int direction;

    public EpisodeIndexComparator(int i) {
        this.direction = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Multiplying by direction flips the order when it is negative: with direction -1, indexes
        // 3 and 5 compare as -3 and -5, so episode 5 comes first.
        return AppUtils.compareNullable(((Episode) obj).getIndex() * this.direction, ((Episode) obj2).getIndex() * this.direction);
    }
}
