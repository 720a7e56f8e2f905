// Stand-in for an InMobi SDK internal click handler (com.inmobi.media.o8_2, an R8 name), not served
// here; app/listeners/ClickDispatcher calls o8_2.a(target, view) for clicks on InMobi's own views.
// No InMobi ad is ever shown here, so the click does nothing.
package com.inmobi.media;

import android.view.View;

public class o8_2 {
    protected o8_2() {
    }

    public static void a(o8_2 target, View view) {
    }
}
