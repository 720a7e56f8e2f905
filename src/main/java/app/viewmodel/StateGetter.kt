package app.viewmodel

/**
 * Reads one field of the current list state of [SearchViewModel]; [kind] selects the field.
 */
class StateGetter(
    val viewModel: SearchViewModel,
    val kind: Int,
) : () -> Any? {

    /**
     * Every call reads listSource.value again, so it reflects the latest state.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> viewModel.listSource.value.complete
        1 -> viewModel.listSource.value.idle
        2 -> viewModel.listSource.value.suspended
        3 -> viewModel.listSource.value.direction
        else -> viewModel.listSource.value.genre
    }
}
