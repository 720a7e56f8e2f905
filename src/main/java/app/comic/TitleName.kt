/*
 * Pairs a title id with its name, and @JvmField exposes both as plain Java fields.
 */
package app.comic

data class TitleName (
    @JvmField val titleId: Int,
    @JvmField val titleName: String
) {
}
