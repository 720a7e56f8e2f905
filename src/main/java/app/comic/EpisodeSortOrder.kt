package app.comic

/**
 * Order of a title's episode list; code is what TitleEpisodeSort stores as the title's sort type.
 */
enum class EpisodeSortOrder(@JvmField val code: Int) {
    ASC(0),
    DESC(1),
}
