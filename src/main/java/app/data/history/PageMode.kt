package app.data.history

/** How the page-flip viewer lays pages out: one at a time (portrait) or two side by side (landscape). */
enum class PageMode(val code: Int) {
    SINGLE(1),
    DOUBLE(2);

    fun isDouble(): Boolean = this == DOUBLE
}
