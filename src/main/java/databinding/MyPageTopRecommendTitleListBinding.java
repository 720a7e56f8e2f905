/*
 * Wraps the my-page recommended-title list layout. The constructor passes the root to
 * ViewDataBinding with zero observed local fields and finds a ContentFitRecyclerView. inflate and
 * bind both build through that constructor without a binding component. A RecommendTitleViewModel
 * can be stored and read back.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.calvotor.mage2.R;
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;
import db.RecommendTitleViewModel;

/** Binding of the data-binding layout my_page_top_recommend_title_list.xml. */
public class MyPageTopRecommendTitleListBinding extends ViewDataBinding {
    @NonNull
    public final ContentFitRecyclerView recyclerView;
    @Nullable
    protected RecommendTitleViewModel mViewModel;

    public MyPageTopRecommendTitleListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // The cast throws ClassCastException if the view with this ID is not a
        // ContentFitRecyclerView.
        this.recyclerView = (ContentFitRecyclerView) root.findViewById(R.id.recyclerView);
    }

    public void setViewModel(@Nullable RecommendTitleViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public RecommendTitleViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MyPageTopRecommendTitleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is inflated detached. When attachToRoot is true it is added by hand, so root
        // must then be non-null.
        View view = inflater.inflate(R.layout.my_page_top_recommend_title_list, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MyPageTopRecommendTitleListBinding bind(@NonNull View view) {
        return new MyPageTopRecommendTitleListBinding(view, null);
    }
}
