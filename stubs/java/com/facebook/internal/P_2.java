// Stand-in for a Facebook SDK internal web dialog (com.facebook.internal.P_2, an R8 name; the served
// facebook-core does not carry it). app/listeners/ClickDispatcher kind 27 cancels it, through
// android.app.Dialog.cancel(). The app opens no Facebook dialog on the paths covered here.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class P_2 extends Dialog {
    public P_2(Context context) {
        super(context);
    }
}
