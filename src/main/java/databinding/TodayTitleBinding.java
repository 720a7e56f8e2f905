/*
 * Binds the data-binding layout today_title, exposing a RecyclerView, a nested
 * TodayTitleContentBinding and a settable TopViewModel. The constructor looks both views up
 * directly on the root; inflate inflates the layout and calls bind, which constructs the binding
 * with no binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calvotor.mage2.R;
import viewmodels.TopViewModel;

/** Binding of the data-binding layout today_title.xml. */
public class TodayTitleBinding extends ViewDataBinding {
    @NonNull
    public final TodayTitleContentBinding contentBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected TopViewModel mViewModel;

    /**
     * The zero passed to the superclass is its count of observed local fields, so no observable is
     * tracked.
     */
    public TodayTitleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // If no view has this id, null reaches TodayTitleContentBinding.bind, which throws a
        // NullPointerException naming rootView.
        this.contentBinding = TodayTitleContentBinding.bind(root.findViewById(R.id.contentBinding));
        // Unlike contentBinding, a missing view here leaves the field null instead of throwing.
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    /**
     * Only stores the reference; within this class it is read back solely by getViewModel.
     */
    public void setViewModel(@Nullable TopViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public TopViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TodayTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // False means the inflater does not attach; a non-null root only provides layout
        // parameters.
        View view = inflater.inflate(R.layout.today_title, root, false);
        // root must be non-null whenever attachToRoot is true.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TodayTitleBinding bind(@NonNull View view) {
        // Passes a null DataBindingComponent, so the binding is built without one.
        return new TodayTitleBinding(view, null);
    }
}
