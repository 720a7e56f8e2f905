/*
 * Holds the data-binding layout title_detail_ticket_contents with no bound fields or variables.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the data-binding layout title_detail_ticket_contents.xml. */
public class TitleDetailTicketContentsBinding extends ViewDataBinding {
    /**
     * The zero passed up is the number of observed local fields, so nothing is tracked for
     * rebinding.
     */
    public TitleDetailTicketContentsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
