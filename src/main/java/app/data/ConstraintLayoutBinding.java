package app.data;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.viewbinding.ViewBinding;

import converter.DateConverter;

public final class ConstraintLayoutBinding implements ViewBinding {
    public Object rootView;
    public Object bodyView;
    public Object titleView;
    public Object iconView;

    public ConstraintLayoutBinding() {
    }

    /**
     * The Magazine DAO of ParametersDatabase (getParameterTagDao()): rootView holds the database,
     * bodyView the insertion adapter (kind 4), titleView the statement that clears the table and
     * iconView the date converter.
     */
    public ConstraintLayoutBinding(RoomDatabase database) {
        iconView = new DateConverter();
        rootView = database;
        bodyView = new MultiTableInsertAdapter(this, database, 4);
        titleView = new com.moloco.sdk.acm.db.DaoStatement(database, 16);
    }

    @Override
    public View getRoot() {
        // rootView must hold a ConstraintLayout, or this cast throws ClassCastException.
        return (ConstraintLayout) rootView;
    }
}
