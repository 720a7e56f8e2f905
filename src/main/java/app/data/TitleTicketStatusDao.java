/*
 * Declares the ticket status operations: insert one or many records, read all or by title, and
 * delete everything.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import app.comic.ComicRecord;

public interface TitleTicketStatusDao {
    void insert(ComicRecord comicRecord);

    void insertAll(List list);

    ArrayList getAll();

    ArrayList findByTitle(int i);

    void deleteAll();
}
