package app.comic.dialog

/**
 * [ComicImageDialogFragment] 에서 쓰는 공용 람다.
 *
 * @param kind 0: 다이얼로그 닫기, 그 외: `url_string` 인자에서 URL 추출 (없으면 빈 문자열)
 */
class DialogArgumentLambda(
    private val kind: Int,
    private val dialog: ComicImageDialogFragment,
) : () -> Any {
    /**
     * Returns Any because the close branch yields dismissQuietly's result and the other branch a
     * String.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> dialog.dismissQuietly()
            else -> dialog.arguments?.getString("url_string") ?: ""
        }
}
