/*
 * Builds an IntKeyViewModelFactory from the fragment's viewBinding value, resolving that lazy
 * value when called.
 */
package profile

import app.viewmodel.IntKeyViewModelFactory

/** [PresentReceiveFragment.viewBinding] 값으로 IntKeyViewModelFactory를 만듦 */
class PresentViewModelFactory(val presentFragment: PresentReceiveFragment) : Function0<IntKeyViewModelFactory> {

    override fun invoke(): IntKeyViewModelFactory = IntKeyViewModelFactory(presentFragment.viewBinding.value)
}
