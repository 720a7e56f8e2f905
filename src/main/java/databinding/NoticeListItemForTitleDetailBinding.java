/*
 * Binds the notice list item layout used for title detail through ViewDataBinding with zero
 * observed local fields. It has no views or variables of its own.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the data-binding layout notice_list_item_for_title_detail.xml. */
public class NoticeListItemForTitleDetailBinding extends ViewDataBinding {
    public NoticeListItemForTitleDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
