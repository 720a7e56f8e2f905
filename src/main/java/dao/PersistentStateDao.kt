package dao

/**
 * DAO type of PersistentDatabase.getPersistentStateDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentStateDao
