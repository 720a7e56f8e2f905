package app.dialog

/**
 * The key a [ResultDialogFragment] is shown under and answers to: its "key_mode" argument, "" when
 * it has none.
 */
internal class ResultKeyLoader(
    private val target: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        // ResultDialogFragment args get (string)
        return (target as ResultDialogFragment).arguments?.getString(
                "key_mode",
            ) ?: ""
    }
}
