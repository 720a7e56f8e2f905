package app.viewmodel2;

import app.comic.ComicDetail2;

import java.util.Comparator;

/**
 * KeyComparator's cases 18 and 19, moved out for the purchased title page's stored volumes:
 * ascending (18) or descending (19) by comic id.
 */
public final class ComicIdComparator implements Comparator {

    public final int type;

    public ComicIdComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 18:
                return Integer.compare(((ComicDetail2) obj).getComicId(), ((ComicDetail2) obj2).getComicId());
            default:
                return Integer.compare(((ComicDetail2) obj2).getComicId(), ((ComicDetail2) obj).getComicId());
        }
    }
}
