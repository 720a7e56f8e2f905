/*
 * Builds a repository title search with sortCode in one of the filter positions, the two text
 * arguments empty, the remaining filters 0, the view model's current sortType and limit as the
 * last argument.
 */
package app.viewmodel

/**
 * Builds a title search request filtered by [sortCode] with the current sort of
 * [SearchViewModel]; [kind] selects the request position that [sortCode] fills.
 */
class SortRequestBuilder(
    val viewModel: SearchViewModel,
    val sortCode: Int,
    val limit: Int,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Kind 0 puts sortCode in the second position, kind 1 in the fourth and kind 2 in the fifth.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> viewModel.getRepository().searchTitles(
                "",
                sortCode,
                0,
                0,
                0,
                "",
                viewModel.sortType.value,
                limit
            )
        1 -> viewModel.getRepository().searchTitles(
                "",
                0,
                0,
                sortCode,
                0,
                "",
                viewModel.sortType.value,
                limit
            )
        2 -> viewModel.getRepository().searchTitles(
                "",
                0,
                0,
                0,
                sortCode,
                "",
                viewModel.sortType.value,
                limit
            )
        // Kind 3 and every other kind build the same request, with sortCode in the third position.
        3 -> viewModel.getRepository().searchTitles(
                "",
                0,
                sortCode,
                0,
                0,
                "",
                viewModel.sortType.value,
                limit
            )
        else -> viewModel.getRepository().searchTitles(
                "",
                0,
                sortCode,
                0,
                0,
                "",
                viewModel.sortType.value,
                limit
            )
    }
}
