package dao

/**
 * DAO type of PersistentDatabase.getPersistentExtraDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentExtraDao
