/*
 * Runs one deferred call: it either passes arg0 and arg1 to a client or smooth-scrolls a recycler
 * view. Each public constructor fills only the fields its kind reads, so the !! in run holds for
 * objects built through them.
 */
package app.scroll

import com.five_corp.ad.internal.http.client.a_2
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView

class DeferredCallRunnable private constructor() : Runnable {

    private var client: a_2? = null
    private var recyclerView: AutoScrollRecyclerView? = null
    private var arg0: Int = 0
    private var arg1: Int = 0
    // 0: forwards both values to the client, 1: scrolls the recycler view horizontally
    private var kind = 0

    constructor(client: a_2, arg0: Int, arg1: Int) : this() {
        this.client = client
        this.arg0 = arg0
        this.arg1 = arg1
        kind = 0
    }

    constructor(recyclerView: AutoScrollRecyclerView, dx: Int) : this() {
        this.recyclerView = recyclerView
        // arg1 stays 0 here, and run passes it as the vertical scroll distance.
        this.arg0 = dx
        kind = 1
    }

    override fun run() {
        if (kind == 0) {
            client!!.a(arg0, arg1)
            return
        }
        try {
            recyclerView!!.smoothScrollBy(arg0, arg1)
        } catch (throwable: Throwable) {
            // scroll failures are ignored
        }
    }
}
