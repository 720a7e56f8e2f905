package app.data.history;

import com.calvotor.mage2.R;

/**
 * Index groups of the all-titles list. orderIndex matches AllTitleIdList.orderIndex (the first
 * group is 1); labelResId is the selector and header label. Where a group is passed as an int
 * (ShelfSettings.alphabetOrder), the int is ordinal + 1.
 */
public enum TitleListCategory {
    A(1, R.string.title_index_a),
    KA(2, R.string.title_index_ka),
    SA(3, R.string.title_index_sa),
    TA(4, R.string.title_index_ta),
    NA(5, R.string.title_index_na),
    HA(6, R.string.title_index_ha),
    MA(7, R.string.title_index_ma),
    YA(8, R.string.title_index_ya),
    RA(9, R.string.title_index_ra),
    WA(10, R.string.title_index_wa);

    public final int orderIndex;
    public final int labelResId;

    TitleListCategory(int orderIndex, int labelResId) {
        this.orderIndex = orderIndex;
        this.labelResId = labelResId;
    }
}
