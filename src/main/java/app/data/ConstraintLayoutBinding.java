package app.data;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public Object rootView;
    public Object bodyView;
    public Object titleView;
    public Object iconView;

    @Override
    public View getRoot() {
        // rootView must hold a ConstraintLayout, or this cast throws ClassCastException.
        return (ConstraintLayout) rootView;
    }
}
