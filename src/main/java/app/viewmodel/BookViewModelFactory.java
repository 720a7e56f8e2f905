/*
 * Factory that captures a book id at construction and passes it to a new BookshelfViewModel on
 * every create call, whatever class is requested.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class BookViewModelFactory implements ViewModelProvider.Factory {
    public final int bookId;

    public BookViewModelFactory(int bookId) {
        this.bookId = bookId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new BookshelfViewModel(bookId);
    }
}
