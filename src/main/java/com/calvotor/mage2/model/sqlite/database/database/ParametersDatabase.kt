/*
 * Declares a Room database at version 6 over eight comic-related entity classes. Room generates
 * the concrete class and the body of each abstract getter. Callers obtain one of the eight DAOs
 * from an instance and run queries through it, and every DAO works against the tables of this one
 * database.
 */
package com.calvotor.mage2.model.sqlite.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.comic.ComicDetail2
import app.comic.Episode
import app.comic.GetViewerResponse
import app.comic.Magazine
import app.comic.MagazineCategory
import app.comic.Splash
import app.comic.Title
import app.comic.ZenteTixResponse2
import app.data.ActionRunnable
import app.data.ParameterGroupDao
import app.data.ConstraintLayoutBinding
import app.data.ComicDetailDao
import app.data.ParameterLinkDao
import converter.DateConverter
import dao.ButtonLambdaHolder
import dao.ComposeLambda
import dao.RoundedSurfaceContent

/**
 * Each listed class becomes a table, so adding, removing or reshaping one changes the schema and
 * means raising version 6.
 */
@Database(
    entities = [
        Episode::class,
        GetViewerResponse::class,
        Magazine::class,
        MagazineCategory::class,
        Title::class,
        ComicDetail2::class,
        ZenteTixResponse2::class,
        Splash::class
    ],
    views = [],
    version = 6
)
/**
 * Because it is declared on the database class, the converter applies to every entity and DAO in
 * this database.
 */
@TypeConverters(DateConverter::class)
abstract class ParametersDatabase : RoomDatabase() {

    abstract fun getParameterLinkDao(): ParameterLinkDao

    abstract fun getParameterMetaDao(): RoundedSurfaceContent

    abstract fun getParameterDao(): ComicDetailDao

    abstract fun getParameterSetDao(): ActionRunnable

    abstract fun getParameterGroupDao(): ParameterGroupDao

    abstract fun getParameterValueDao(): ComposeLambda

    abstract fun getParameterOptionDao(): ButtonLambdaHolder

    abstract fun getParameterTagDao(): ConstraintLayoutBinding
}
