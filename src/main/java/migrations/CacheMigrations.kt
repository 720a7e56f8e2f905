package migrations

import androidx.room.migration.Migration

/**
 * Migrations added by hand to the cache databases' builders, beyond the automatic ones Room
 * generates. current is for the cache database, deprecated for the older one.
 */
class CacheMigrations private constructor(private val migrations: List<Migration>) {
    fun getMigrations(): List<Migration> = migrations

    companion object {
        val current = CacheMigrations(emptyList())
        val deprecated = CacheMigrations(emptyList())
    }
}
