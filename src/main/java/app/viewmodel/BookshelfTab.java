/*
 * Bookshelf tabs, each pairing a label string resource with a 1-based position: favorites 1,
 * purchased books 2, reading history 3.
 */
package app.viewmodel;

import com.calvotor.mage2.R;

public enum BookshelfTab {
    FAVORITE_TAB(R.string.favorite_tab, 1),
    PURCHASE_BOOKS_TAB(R.string.purchase_book_tab, 2),
    READING_HISTORY_TAB(R.string.reading_history_tab, 3),
    ;

    public final int labelResId;

    public final int position;

    BookshelfTab(int labelResId, int position) {
        this.labelResId = labelResId;
        this.position = position;
    }
}
