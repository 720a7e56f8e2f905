/*
 * Binds the login-bonus gift point item layout through ViewDataBinding with zero observed local
 * fields. It adds no views or variables of its own.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the data-binding layout item_login_bonus_gift_point.xml. */
public class ItemLoginBonusGiftPointBinding extends ViewDataBinding {
    public ItemLoginBonusGiftPointBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
