/*
 * Keeps a bookshelf id in LiveData and exposes a de-duplicated view of it, along with the
 * reservation repository's live reservations. Both are set up once in the constructor.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.comic.reservation.ComicReservationRepository;
import ui.extensions.AppUtils;

public final class BookshelfViewModel extends ViewModel {
    public final ComicReservationRepository bookshelfRepository;
    public final MutableLiveData bookshelfId;
    public final MediatorLiveData bookshelfItems;
    public final LiveData trackedItems;

    public BookshelfViewModel(int bookId) {
        this.bookshelfRepository = AppUtils.getMageApplication().getAnalyticsTracker().getComicReservationRepository();
        this.bookshelfId = new MutableLiveData(bookId);
        // distinctUntilChanged only emits when the id differs from the last one, so writing the
        // same id to bookshelfId again does not re-notify observers of bookshelfItems.
        this.bookshelfItems = (MediatorLiveData) Transformations.distinctUntilChanged(bookshelfId);
        this.trackedItems = bookshelfRepository.observeReservations();
    }
}
