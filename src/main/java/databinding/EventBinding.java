/*
 * Wraps the event data-binding layout. The constructor hands the root to ViewDataBinding with zero
 * observed local fields and finds the RecyclerView. inflate and bind both go through that
 * constructor with no binding component.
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

/** Binding of the data-binding layout event.xml. */
public class EventBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected TopViewModel mViewModel;

    public EventBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // findViewById searches the root and its descendants. The cast throws ClassCastException
        // if the view with this ID is not a RecyclerView.
        this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    public void setViewModel(@Nullable TopViewModel viewModel) {
        // Only stores the reference. No rebinding is requested here.
        mViewModel = viewModel;
    }

    @Nullable
    public TopViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is inflated detached and added by hand when attachToRoot is true, so root must
        // then be non-null.
        View view = inflater.inflate(R.layout.event, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EventBinding bind(@NonNull View view) {
        return new EventBinding(view, null);
    }
}
