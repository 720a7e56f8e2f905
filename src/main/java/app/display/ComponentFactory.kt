/*
 * Builds a ComposeContentLambda filled with a graph of providers and DAOs that all grow out of the
 * Context this factory holds, and separately reads the current screen size and density.
 * createComponent sets the component's fields in a fixed order and reads earlier fields back to
 * build later providers, so one context provider and one shared dependency instance reach every
 * object that takes them. getScreenMetrics reads window and display metrics through the same
 * context. Both methods need context to be set first, either through the secondary constructor or
 * by assigning the property.
 */
package app.display

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.data.CombinedProvider
import app.data.ContextDerivedProvider
import app.data.KeyedProvider
import app.data.PersistentImageCacheDao
import app.data.RootProvider
import app.data.TemporaryImageCacheDao
import app.inject.CachedProvider
import app.inject.InstanceProvider
import app.runtime.RuntimeProvider
import app.support.FixedProvider
import app.wiring.DependencyProvider

class ComponentFactory() {

    /**
     * Can be set after construction; createComponent checks it with checkNotNull and
     * getScreenMetrics uses !!, so a null here fails only when a method is called.
     */
    var context: Context? = null

    constructor(context: Context) : this() {
        this.context = context
    }

    /**
     * Each call builds a new component and a new set of providers around the current context.
     */
    fun createComponent(): ComposeContentLambda {
        val appContext = checkNotNull(context) { "${Context::class.java.canonicalName} must be set" }

        val component = ComposeContentLambda()
        component.primaryProvider = CachedProvider.of(SharedInstanceFactory.instance)
        val contextProvider = InstanceProvider(appContext)
        component.contextProvider = contextProvider
        val contextDerivedProvider = ContextDerivedProvider(contextProvider)
        // The keyed provider receives both the plain context provider and the provider derived
        // from it.
        component.derivedProvider =
            CachedProvider.of(KeyedProvider(15, contextProvider, contextDerivedProvider))
        // Must be assigned before the shared dependency below, which reads component.cacheDao.
        component.cacheDao = TemporaryImageCacheDao(component.contextProvider)
        val bridgeProvider = CachedProvider.of(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.a_2(
                component.contextProvider
            )
        )
        // This one instance is stored on the component and handed to every later provider, several
        // of which receive it in two argument positions.
        val sharedDependency =
            CachedProvider.of(DependencyProvider(component.cacheDao, bridgeProvider))
        component.sharedDependency = sharedDependency
        val fixedProvider = FixedProvider(26)
        // These locals are read back from the component, so the later constructors get exactly the
        // instances stored on it.
        val sharedContextProvider = component.contextProvider
        val persistentDao =
            PersistentImageCacheDao(sharedContextProvider, sharedDependency, fixedProvider)
        val primaryProvider = component.primaryProvider
        val derivedProvider = component.derivedProvider
        val dependencyProvider = DependencyProvider(
            primaryProvider,
            derivedProvider,
            persistentDao,
            sharedDependency,
            sharedDependency
        )
        val runtimeProvider = RuntimeProvider(
            sharedContextProvider,
            derivedProvider,
            sharedDependency,
            persistentDao,
            primaryProvider,
            sharedDependency,
            sharedDependency
        )
        val combinedProvider =
            CombinedProvider(primaryProvider, sharedDependency, persistentDao, sharedDependency)
        // The root provider comes last because it needs the three composite providers, which in
        // turn need everything built above.
        component.rootProvider =
            CachedProvider.of(RootProvider(dependencyProvider, runtimeProvider, combinedProvider))
        return component
    }

    fun getScreenMetrics(): com.moloco.sdk.common_adapter_internal.a_2 {
        val displayMetrics: DisplayMetrics
        val windowManager = ContextCompat.getSystemService(context!!, WindowManager::class.java)
        // Without a WindowManager the result is all zeros rather than an exception.
        if (windowManager == null) {
            return com.moloco.sdk.common_adapter_internal.a_2(0f, 0f, 0f, 0, 0, 0)
        }
        // WindowManager.getCurrentWindowMetrics exists from API level 30; older levels use
        // Display.getRealMetrics, which fills size and density in one call.
        if (Build.VERSION.SDK_INT >= 30) {
            // Here density comes from the resources, while width and height are the current window
            // bounds, which can be smaller than the full display in multi-window mode.
            displayMetrics = DisplayMetrics()
            displayMetrics.density = context!!.getResources().getDisplayMetrics().density
            displayMetrics.densityDpi = context!!.getResources().getDisplayMetrics().densityDpi
            displayMetrics.widthPixels =
                windowManager.getCurrentWindowMetrics().getBounds().width()
            displayMetrics.heightPixels =
                windowManager.getCurrentWindowMetrics().getBounds().height()
        } else {
            displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        }
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        val density = displayMetrics.density
        val densityDpi = displayMetrics.densityDpi
        // The first two arguments are the pixel sizes divided by density: 1080 by 2400 pixels at
        // density 2.75 gives about 392.7 by 872.7.
        val screenMetrics = com.moloco.sdk.common_adapter_internal.a_2(
            widthPixels / density,
            heightPixels / density,
            density,
            widthPixels,
            heightPixels,
            densityDpi
        )
        return screenMetrics
    }
}
