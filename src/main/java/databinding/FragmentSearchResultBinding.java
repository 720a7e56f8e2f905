/*
 * Inflates the search-result screen layout and binds six views: the result RecyclerView, a
 * SearchEditText with a backing view, and three CheckedTextViews for sort orders. Both inflate
 * overloads end in bind, which resolves the children in declaration order. It stops at the first
 * missing one with a NullPointerException naming its ID. The binding cannot change once built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.search.SearchEditText;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final SearchEditText searchText;

  @NonNull
  public final View searchTextBackView;

  /**
   * The three sort-order views are CheckedTextViews, so each carries its own checked state.
   * Nothing here keeps them exclusive of one another.
   */
  @NonNull
  public final CheckedTextView sortOrderAlphabetical;

  @NonNull
  public final CheckedTextView sortOrderFavorite;

  @NonNull
  public final CheckedTextView sortOrderNew;

  public FragmentSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView resultRecyclerView, @NonNull SearchEditText searchText, @NonNull View searchTextBackView, @NonNull CheckedTextView sortOrderAlphabetical, @NonNull CheckedTextView sortOrderFavorite, @NonNull CheckedTextView sortOrderNew) {
    this.rootView = rootView;
    this.resultRecyclerView = resultRecyclerView;
    this.searchText = searchText;
    this.searchTextBackView = searchTextBackView;
    this.sortOrderAlphabetical = sortOrderAlphabetical;
    this.sortOrderFavorite = sortOrderFavorite;
    this.sortOrderNew = sortOrderNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens on the next lines only when requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // In this labeled block, a failed lookup breaks out with id holding that lookup's ID and skips
    // the return. For example, if sortOrderFavorite is absent, the first four lookups succeed, id
    // is set to R.id.sortOrderFavorite, the null check breaks, and sortOrderNew is never looked
    // up.
    missingId: {
      id = R.id.resultRecyclerView;
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchText;
      SearchEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.searchTextBackView;
      View searchTextBackView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextBackView == null) {
        break missingId;
      }

      id = R.id.sortOrderAlphabetical;
      CheckedTextView sortOrderAlphabetical = ViewBindings.findChildViewById(rootView, id);
      if (sortOrderAlphabetical == null) {
        break missingId;
      }

      id = R.id.sortOrderFavorite;
      CheckedTextView sortOrderFavorite = ViewBindings.findChildViewById(rootView, id);
      if (sortOrderFavorite == null) {
        break missingId;
      }

      id = R.id.sortOrderNew;
      CheckedTextView sortOrderNew = ViewBindings.findChildViewById(rootView, id);
      if (sortOrderNew == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentSearchResultBinding((ConstraintLayout) rootView, resultRecyclerView, searchText, searchTextBackView, sortOrderAlphabetical, sortOrderFavorite, sortOrderNew);
    }
    // Turns the numeric ID into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
