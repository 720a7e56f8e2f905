package app.viewmodel

/**
 * One row of a top block of type D: a grid of the block joined with the title it points at.
 */
data class GridItemData(
    val gridId: Int,
    val titleId: Int,
    val title: String,
    val firstValue: Int,
    val hasFirstValue: Int,
    val secondValue: Int,
    val hasSecondValue: Int,
    val subText1: String,
    val subText2: String,
    val imageUrl: String,
    val urlScheme: String,
    val lineCount: Int
)
