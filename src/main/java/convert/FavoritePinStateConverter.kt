package convert

/**
 * The FavoritePinTitle table's type-converter holder. The pin state itself is turned into its
 * stored value by MovieStateMapper.toStoredValue, so this class carries no members.
 */
class FavoritePinStateConverter
