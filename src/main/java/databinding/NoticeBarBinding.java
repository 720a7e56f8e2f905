/*
 * Wraps the notice-bar data-binding layout, which exposes no child views; only a TopViewModel can
 * be stored and read back. inflate and bind both use the constructor, which passes a null
 * component and zero observed local fields to ViewDataBinding.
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
import viewmodels.TopViewModel;

/** Binding of the data-binding layout notice_bar.xml. */
public class NoticeBarBinding extends ViewDataBinding {
    @Nullable
    protected TopViewModel mViewModel;

    public NoticeBarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }

    public void setViewModel(@Nullable TopViewModel viewModel) {
        // Only keeps the reference. No rebinding is triggered here.
        mViewModel = viewModel;
    }

    @Nullable
    public TopViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NoticeBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is inflated detached and attached by hand only when attachToRoot is true, which
        // needs a non-null root.
        View view = inflater.inflate(R.layout.notice_bar, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NoticeBarBinding bind(@NonNull View view) {
        return new NoticeBarBinding(view, null);
    }
}
