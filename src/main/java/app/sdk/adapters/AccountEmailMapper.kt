package app.sdk.adapters

import androidx.arch.core.util.Function
import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.Account

/** TaggedFactory's default case, moved out of that grab-bag: the account's e-mail, or null. */
class AccountEmailMapper : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return ((input as LoadingInfo<*>).data as Account?)?.email
    }
}
