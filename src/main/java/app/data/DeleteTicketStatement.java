/*
 * Returns one fixed DELETE statement picked by the mode given at construction, which Room prepares
 * from createQuery: modes 0 and 1 both clear TitleTicketStatus, 2 clears ViewedComic, 3 and 4 work
 * on ViewedComicReservationToast, and any other value clears ViewedEpisode.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTicketStatement extends SharedSQLiteStatement {
    public final int mode;

    public DeleteTicketStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.mode = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.mode) {
            case 0:
                return "DELETE FROM TitleTicketStatus";
            case 1:
                return "DELETE FROM TitleTicketStatus";
            case 2:
                return "DELETE FROM ViewedComic";
            case 3:
                // The one placeholder must be bound by the caller, and only rows whose start_date
                // is below that value are removed.
                return "DELETE FROM ViewedComicReservationToast WHERE start_date < ?";
            case 4:
                return "DELETE FROM ViewedComicReservationToast";
            default:
                return "DELETE FROM ViewedEpisode";
        }
    }
}
