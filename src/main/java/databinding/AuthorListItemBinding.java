/*
 * A ViewDataBinding with no view fields: the constructor hands the root and optional component to
 * ViewDataBinding, with no observed local fields.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the data-binding layout author_list_item.xml. */
public class AuthorListItemBinding extends ViewDataBinding {
    public AuthorListItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
