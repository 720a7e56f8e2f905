package dao

/**
 * DAO type of PersistentDatabase.getPersistentLinkDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentLinkDao
