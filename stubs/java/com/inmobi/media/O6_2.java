// Stand-in for an InMobi SDK internal click handler (com.inmobi.media.O6_2, an R8 name), not served
// here; app/listeners/ClickDispatcher calls O6_2.a(target, view) for clicks on InMobi's own views.
// No InMobi ad is ever shown here, so the click does nothing.
package com.inmobi.media;

import android.view.View;

public class O6_2 {
    protected O6_2() {
    }

    public static void a(O6_2 target, View view) {
    }
}
