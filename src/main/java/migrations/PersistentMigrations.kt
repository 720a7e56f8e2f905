package migrations

import androidx.room.migration.Migration

/**
 * Migrations added by hand to the persistent database's builder, beyond the automatic ones Room
 * generates.
 */
class PersistentMigrations private constructor(private val migrations: List<Migration>) {
    fun getMigrations(): List<Migration> = migrations

    companion object {
        val instance = PersistentMigrations(emptyList())
    }
}
