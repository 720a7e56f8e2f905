/*
 * Two lambdas that, on each call, read the application singleton's tracker primary value or its
 * base context.
 */
package app.cleanup

import android.content.Context
import com.calvotor.mage2.app.MageApplication

public object AppSupplier {
    public val PRIMARY: () -> Any? = {
        MageApplication.mageApplication.analyticsTracker.primary
    }

    public val BASE_CONTEXT: () -> Context = {
        MageApplication.mageApplication.baseContext
    }
}
