package pointsale

import android.content.Context

/**
 * The check ApplicationInitCoroutine runs at start-up with the application context.
 */
class PointSaleChecker {
    /**
     * The tree holds only this method's continuation (app.repository.FlowFetchContinuation: it
     * keeps the context and an iterator across suspensions), not its body or the list it walks,
     * so there is nothing here to run yet.
     */
    suspend fun check(context: Context?) {
    }
}
