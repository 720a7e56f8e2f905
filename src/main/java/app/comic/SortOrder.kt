package app.comic

/**
 * Order of a title's comics; code is what TitleComicSort stores as the title's sort type.
 */
enum class SortOrder(@JvmField val code: Int) {
    ASC(0),
    DESC(1),
}
