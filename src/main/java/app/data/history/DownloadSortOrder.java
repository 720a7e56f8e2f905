/*
 * Download sort orders, each tied to the string resource id used as its title.
 */
package app.data.history;

import com.calvotor.mage2.R;

public enum DownloadSortOrder {
    DL_DATE_DESC(R.string.download_sort_date_desc),
    DL_DATE_ASC(R.string.download_sort_date_asc);
    
    public final int titleResId;

    private DownloadSortOrder(int i) {
        this.titleResId = i;
    }
}
