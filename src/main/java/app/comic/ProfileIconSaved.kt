package app.comic

/**
 * A row of ProfileIconSaved: an icon the user saved and when. id 0 lets the database assign the key on
 * insert.
 */
class ProfileIconSaved {
    @JvmField
    var id: Int = 0

    @JvmField
    var iconId: Int = 0

    @JvmField
    var lastSavedTimeMills: Long = 0
}
