/*
 * Plain RecyclerView holder that only wraps the given item view and adds no state.
 */
package app.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridItemViewHolder extends RecyclerView.ViewHolder {
    public GridItemViewHolder(View view) {
        super(view);
    }
}
