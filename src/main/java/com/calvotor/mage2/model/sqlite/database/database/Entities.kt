package com.calvotor.mage2.model.sqlite.database.database

/*
 * Entities named in PersistentDatabase, CacheDatabase and DeprecatedCacheDatabase. Room runs here
 * without its annotation processor: the tables are created and read by the generated *_Impl
 * classes and their open delegates, so these classes only name the entities.
 */
class PersistentLink

class PersistentMeta

class PersistentExtra

class PersistentArchive

class PersistentCache

class PersistentIndex

class PersistentHistory

class PersistentState

class PersistentSync

class PersistentQueue

class PersistentLog

class PersistentMark

class PersistentChapter

class PersistentPage

class PersistentSet

class PersistentGroup

class PersistentValue

class PersistentOption

class PersistentTag

class TemporaryImageCache

class DeprecatedCache
