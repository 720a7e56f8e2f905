/*
 * Wraps an inflated top-block header view; the constructor only reorders its arguments and hands
 * them, with 0, to HeaderBinding.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of the data-binding layout top_block_header.xml. */
public class TopBlockHeaderBinding extends HeaderBinding {
    public TopBlockHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
