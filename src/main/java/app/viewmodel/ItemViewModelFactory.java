/*
 * Creates a PagedListViewModel for the category id given at construction. Every create call
 * returns a new instance, and each one starts loading its first page of 20 right away.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory for ViewModels
 */
public final class ItemViewModelFactory implements ViewModelProvider.Factory {

    public final int categoryId;

    public ItemViewModelFactory(int categoryId) {
        this.categoryId = categoryId;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new PagedListViewModel(categoryId);
    }
}
