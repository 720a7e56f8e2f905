package migrations

import androidx.room.migration.Migration

/**
 * Migrations added by hand to the parameters database's builder, beyond the automatic ones Room
 * generates.
 */
class ParametersMigrations private constructor(private val migrations: List<Migration>) {
    fun getMigrations(): List<Migration> = migrations

    companion object {
        val instance = ParametersMigrations(emptyList())
    }
}
