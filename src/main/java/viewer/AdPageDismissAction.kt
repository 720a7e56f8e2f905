package viewer

/**
 * DispatchFunction's case 28, moved out: closes AdPageFragment without a result (the dialog's
 * dismiss request and its done button).
 */
class AdPageDismissAction(val target: Any?) : () -> Unit {
    override fun invoke() {
                target as AdPageFragment
                target.dismissQuietly()
    }
}
