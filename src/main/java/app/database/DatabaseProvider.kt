/*
 * Lazily builds and caches one Room database per kind (cache, deprecated cache, parameters,
 * persistent), each wrapped in a MultiTypeHolder and kept in a public mutable field. Every getter
 * first reads its field without locking. On a miss it takes that kind's own lock and checks again
 * before building, so concurrent first calls produce a single database. Building goes through
 * createRoomDatabase, with migrations from the matching migrations object and an absolute file
 * path under the app's cache or files directory. Only the parameters getter also rebuilds when the
 * held database is missing or closed.
 */
package app.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.data.MultiTypeHolder
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import com.calvotor.mage2.model.sqlite.database.database.DeprecatedCacheDatabase
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import migrations.CacheMigrations
import migrations.ParametersMigrations
import migrations.PersistentMigrations
import ui.extensions.AppUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object DatabaseProvider {
    var cacheDatabase: MultiTypeHolder<CacheDatabase>? = null

    var parametersDatabase: MultiTypeHolder<ParametersDatabase>? = null

    var persistentDatabase: MultiTypeHolder<PersistentDatabase>? = null

    /**
     * Each lock guards only the build step of its matching getter; the fast-path reads of the
     * fields happen outside any lock.
     */
    val cacheLock: ReentrantLock = ReentrantLock()

    val parametersLock: ReentrantLock = ReentrantLock()

    val persistentLock: ReentrantLock = ReentrantLock()

    var deprecatedCacheDatabase: MultiTypeHolder<DeprecatedCacheDatabase>? = null

    val deprecatedCacheLock: ReentrantLock = ReentrantLock()

    /**
     * Reified T lets the builder receive T::class.java, and the migration list is spread into
     * addMigrations' varargs, so an empty list adds none. Callers here pass absolute paths as the
     * name, so Room opens the file at that exact location.
     */
    private inline fun <reified T : RoomDatabase> createRoomDatabase(
        context: Context,
        databaseName: String,
        migrations: List<Migration>,
    ): T {
        return Room.databaseBuilder(
            context,
            T::class.java,
            databaseName,
        ).addMigrations(
            *migrations.toTypedArray(),
        ).build()
    }

    fun getCacheDatabase(context: Context): MultiTypeHolder<CacheDatabase> {
        // Fast path: once a holder is stored, later calls return it without touching the lock.
        cacheDatabase?.let { holder ->
            return holder
        }

        return cacheLock.withLock {
            // Second check inside the lock, because another thread may have built and stored the
            // database while this one waited.
            cacheDatabase?.let { holder ->
                return@withLock holder
            }

            val migrations = CacheMigrations.current.getMigrations()
            // canonicalPath resolves the cache directory and can throw IOException; the database
            // lives in its "release" subfolder.
            val cacheDir = File(context.cacheDir.canonicalPath + File.separator + "release")

            // The folder is created before Room opens a file inside it; mkdirs also creates any
            // missing parents.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // The holder is stored before it is returned, so the next caller takes the fast path.
            MultiTypeHolder(
                createRoomDatabase<CacheDatabase>(
                    context = context,
                    databaseName = "${cacheDir.canonicalPath}/magapoke2.db",
                    migrations = migrations,
                ),
            ).also { holder ->
                cacheDatabase = holder
            }
        }
    }

    /**
     * Declares IOException, which canonicalPath can throw, for Java callers; the other getters
     * make the same calls without declaring it.
     */
    @Throws(IOException::class)
    fun getDeprecatedCacheDatabase(context: Context): MultiTypeHolder<DeprecatedCacheDatabase> {
        deprecatedCacheDatabase?.let { holder ->
            return holder
        }

        return deprecatedCacheLock.withLock {
            deprecatedCacheDatabase?.let { holder ->
                return@withLock holder
            }

            // Uses the deprecated cache migrations, and its file, magapoke.db, sits directly in
            // the cache directory with no "release" subfolder.
            val migrations = CacheMigrations.deprecated.getMigrations()
            val cacheDir = File(context.cacheDir.canonicalPath)

            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            MultiTypeHolder(
                createRoomDatabase<DeprecatedCacheDatabase>(
                    context = context,
                    databaseName = "${cacheDir.canonicalPath}/magapoke.db",
                    migrations = migrations,
                ),
            ).also { holder ->
                deprecatedCacheDatabase = holder
            }
        }
    }

    fun getParametersDatabase(
        overrideContext: Context? = null,
    ): MultiTypeHolder<ParametersDatabase> {
        // Unlike the other getters, a cached holder is reused only if its database is present and
        // still open. Otherwise the call falls through, and a fresh database replaces the field.
        parametersDatabase?.let { holder ->
            val database = holder.first as ParametersDatabase?
            if (database != null && database.isOpen) {
                return holder
            }
        }

        // The context is resolved before locking; an explicit overrideContext wins over the
        // application's base context.
        val context = overrideContext ?: AppUtils.getMageApplication().baseContext

        return parametersLock.withLock {
            parametersDatabase?.let { holder ->
                val database = holder.first as ParametersDatabase?
                if (database != null && database.isOpen) {
                    return@withLock holder
                }
            }

            val migrations = ParametersMigrations.instance.getMigrations()
            // The folder is named cacheDir but lies under filesDir, so it is not in the cache
            // directory.
            val cacheDir = File(
                context.filesDir.canonicalPath + File.separator + "release",
            )

            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            MultiTypeHolder(
                createRoomDatabase<ParametersDatabase>(
                    context = context,
                    databaseName = "${cacheDir.canonicalPath}/parameters.db",
                    migrations = migrations,
                ),
            ).also { holder ->
                parametersDatabase = holder
            }
        }
    }

    /**
     * Same file name as the cache database, magapoke2.db, but under filesDir/release instead of
     * cacheDir/release, so the two are separate files.
     */
    fun getPersistentDatabase(context: Context): MultiTypeHolder<PersistentDatabase> {
        persistentDatabase?.let { holder ->
            return holder
        }

        return persistentLock.withLock {
            persistentDatabase?.let { holder ->
                return@withLock holder
            }

            val migrations = PersistentMigrations.instance.getMigrations()
            val cacheDir = File(
                context.filesDir.canonicalPath + File.separator + "release",
            )

            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            MultiTypeHolder(
                createRoomDatabase<PersistentDatabase>(
                    context = context,
                    databaseName = "${cacheDir.canonicalPath}/magapoke2.db",
                    migrations = migrations,
                ),
            ).also { holder ->
                persistentDatabase = holder
            }
        }
    }
}
