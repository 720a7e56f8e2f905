package app.repository;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.comic.SortOrder;
import app.comic.TitleComicSort;
import app.data.DatabaseState;
import app.data.ThrottledFlowProvider;
import app.database.DatabaseProvider;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Stores the chosen sort order for one title in the persistent database.
 */
public final class DatabaseRegistrationTask extends V8.i_2 implements c9.p_2 {
    public final Context $context;
    public final SortOrder $settings;
    public final int $titleId;

    public DatabaseRegistrationTask(final Context $context, final int $titleId, final SortOrder $settings, final T8.e $completion) {
        this.$context = $context;
        this.$titleId = $titleId;
        this.$settings = $settings;
        super(2, $completion);
    }

    @Override
    public final T8.e create(final Object o, final T8.e $completion) {
        return new DatabaseRegistrationTask(this.$context, this.$titleId, this.$settings, $completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DatabaseRegistrationTask) this.create((p9.E_2) o, (T8.e) o2)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        a.a_2.L($result);
        final DatabaseState state = DatabaseProvider.state;
        // The database is looked up from the captured context on every run.
        final PersistentDatabase b = (PersistentDatabase) (RoomDatabase) DatabaseProvider.getPersistentDatabase(this.$context).database;
        final ThrottledFlowProvider persistentExtraDao = b.getPersistentExtraDao();
        final TitleComicSort titleComicSort = new TitleComicSort();
        titleComicSort.titleId = this.$titleId;
        // settings must be non-null, because its code is read directly. That code is what gets
        // stored, paired with the title id.
        titleComicSort.sortOrder = this.$settings.code;
        // The record is fully filled in before it is handed, together with the extra DAO, to b.r.
        b.r(new com.unity3d.services.ads.a_2(14, persistentExtraDao, titleComicSort));
        return O8.w_2.a;
    }
}
