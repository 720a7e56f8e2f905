package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of a block header: top_block_header.xml binds to {@link TopBlockHeaderBinding}. */
public abstract class HeaderBinding extends ViewDataBinding {
    protected HeaderBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
