package dao

/**
 * DAO type of PersistentDatabase.getPersistentMarkDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentMarkDao
