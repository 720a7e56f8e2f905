/*
 * Dialog key listener that consumes Back and Search presses by returning true and lets every other
 * key through.
 */
package app.ads2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return keyCode == KeyEvent.KEYCODE_SEARCH;
        }
        return true;
    }
}
