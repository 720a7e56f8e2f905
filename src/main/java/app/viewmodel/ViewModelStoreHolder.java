/*
 * Hands out ViewModelStoreOwner instances of two kinds. There is one owner per integer id, kept in
 * the list TitleDetailViewModel.sorter, and one shared owner, kept in
 * TitleCommentViewModel.sharedState. Both are created on first request and reused after that.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ViewModelStoreHolder {

    @NonNull
    public ViewModelStoreOwner findOrCreateOwner(int id) {
        ViewModelStoreOwner owner;

        try {
            List viewModels = TitleDetailViewModel.sorter;
            // Searches from the end of the list, so the most recently added owner with a matching
            // id wins. Every element must be a KeyedViewModelStoreOwner, or the cast fails.
            ListIterator iterator = viewModels.listIterator(viewModels.size());
            while (true) {
                if (iterator.hasPrevious()) {
                    Object previous = iterator.previous();
                    if (((KeyedViewModelStoreOwner) previous).ownerId == id) {
                        owner = (ViewModelStoreOwner) previous;
                        break;
                    }
                } else {
                    throw new NoSuchElementException("List contains no element matching the predicate.");
                }
            }
        } catch (NoSuchElementException e) {
            // A missing match arrives here through the thrown NoSuchElementException. The new
            // owner is added to the list so the next call with this id finds it.
            synchronized (this) {
                owner = new KeyedViewModelStoreOwner(id);
                TitleDetailViewModel.sorter.addItem(owner);
            }
        }

        return owner;
    }

    @NonNull
    public ViewModelStoreHolderImpl getSharedOwner() {
        ViewModelStoreHolderImpl owner = TitleCommentViewModel.sharedState;
        if (owner == null) {
            synchronized (this) {
                owner = new ViewModelStoreHolderImpl();
                TitleCommentViewModel.sharedState = owner;
            }
        }

        return owner;
    }
}
