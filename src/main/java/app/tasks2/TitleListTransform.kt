package app.tasks2

import androidx.arch.core.util.Function
import app.network.LoadingInfo
import app.viewmodel.TitleListViewModel
import com.calvotor.mage2.generated.model.Account

/**
 * The logout screen's device list ([kind] 3): the devices of the loaded account, or null while it
 * loads.
 */
class TitleListTransform(val viewModel: TitleListViewModel, val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = ((input as LoadingInfo<*>).data as Account?)?.deviceList
}
