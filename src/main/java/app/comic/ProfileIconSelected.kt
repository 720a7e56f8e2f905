package app.comic

/**
 * A row of ProfileIconSelected: the icon the user picked. id 0 lets the database assign the key on
 * insert.
 */
class ProfileIconSelected {
    @JvmField
    var id: Int = 0

    @JvmField
    var iconId: Int = 0
}
