package app.data;

import dao.PersistentIndexDao;

/**
 * DAO of the TitleEpisodeSort table (PersistentDatabase.getPersistentIndexDao());
 * PersistentDatabase_Impl sets its database, insertion adapter (kind 12) and statement.
 */
public final class TitleEpisodeSortDao implements PersistentIndexDao {
    public Object database;
    public Object insertionAdapter;
    public Object statement;
}
