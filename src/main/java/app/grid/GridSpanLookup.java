package app.grid;

import androidx.recyclerview.widget.GridLayoutManager;


import ui.extensions.AppUtils;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        // Position is not used, so every item gets the same span: 1 on a tablet, otherwise 2.
        return AppUtils.getAppState().localeSettings.isTablet() ? 1 : 2;
    }
}
