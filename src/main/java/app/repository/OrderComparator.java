/*
 * A Comparator that picks one of four orderings by kind, each reading its reference data from
 * context. Three of them sort items by their position in a reference sequence: purchased magazine
 * ids, a list of strings or an array of episode ids. The fourth orders MaterialButtons in a toggle
 * group. context must match the chosen kind, since it is cast on every compare.
 */
package app.repository;

import kotlin.collections.ArraysKt;
import kotlin.comparisons.ComparisonsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calvotor.mage2.generated.model.Episode;
import com.calvotor.mage2.generated.model.GetPurchasedMagazineListResponse;
import com.calvotor.mage2.generated.model.Magazine;

import java.util.Comparator;
import java.util.List;

public final class OrderComparator implements Comparator {
    // Selects which of the comparisons below this instance performs.
    public final int kind;
    /**
     * A GetPurchasedMagazineListResponse for kind 0, a MaterialButtonToggleGroup for 1, a List of
     * strings for 2 and an Integer[] for any other kind. A mismatch throws ClassCastException when
     * compare runs.
     */
    public final Object context;

    public OrderComparator(Object obj, int i) {
        this.kind = i;
        this.context = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Each magazine is keyed by its id's index in the purchased id list, and the two
                // keys go through compareValues.
                Magazine magazine = (Magazine) obj;
                GetPurchasedMagazineListResponse getPurchasedMagazineListResponse = (GetPurchasedMagazineListResponse) this.context;
                // An id missing from the list gets index -1, so that magazine sorts ahead of every
                // listed one.
                Integer num = ArraysKt.indexOf(getPurchasedMagazineListResponse.getMagazineIdList(), magazine.getMagazineId());
                Magazine magazine2 = (Magazine) obj2;
                return ComparisonsKt.compareValues(num, ArraysKt.indexOf(getPurchasedMagazineListResponse.getMagazineIdList(), magazine2.getMagazineId()));
            case 1:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // Buttons order first by checked state, then by pressed state, with false before true in
                // each. Ties fall through to position in the group.
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.context;
                        return Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                    }
                }
                return compareTo;
            case 2:
                // Strings rank by their index in the context list. For context ["b", "a"],
                // comparing "a" with "b" gives indexes 1 and 0 and a positive result, so "b" sorts
                // first. A string not in the list gets -1 and sorts before all listed ones.
                String str = (String) obj;
                List list = (List) this.context;
                return ComparisonsKt.compareValues(list.indexOf(str), list.indexOf((String) obj2));
            default:
                // Any kind other than 0, 1 or 2 lands here. Episodes rank by the index of their id
                // in the context array, and an id that is not found gets -1 and sorts first.
                Integer episodeId = ((Episode) obj).getEpisodeId();
                Integer[] numArr = (Integer[]) this.context;
                return ComparisonsKt.compareValues(ArraysKt.indexOf(numArr, episodeId), ArraysKt.indexOf(numArr, ((Episode) obj2).getEpisodeId()));
        }
    }
}
