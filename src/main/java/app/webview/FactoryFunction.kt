package app.webview

import search.SearchFragment
import java.io.InvalidClassException

/**
 * Factories used by [BaseToolbarFragment] for its menu layout and its lazily created search screen.
 */
internal object FactoryFunction {
    val unitFactory: () -> Unit = { Unit }
    /**
     * Calls the no-argument constructor through reflection; throws InvalidClassException when
     * SearchFragment declares none.
     */
    val modelFactory: () -> SearchFragment = {
        val kClass = SearchFragment::class
        kClass.constructors.firstOrNull { it.parameters.isEmpty() }?.call() ?: throw InvalidClassException("Default Constructor not found")
    }
}
