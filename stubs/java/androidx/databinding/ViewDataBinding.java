// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not served by the
// registry here): the base class of the binding classes generated for data-binding layouts.
// Only the members the project calls: the root view and the lifecycle owner.
package androidx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    @Nullable
    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    @Nullable
    private LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }
}
