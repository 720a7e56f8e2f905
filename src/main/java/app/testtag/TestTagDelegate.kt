package app.testtag

import kotlin.reflect.KProperty

/**
 * Gives each delegated property its own name as its test tag.
 */
object TestTagDelegate {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = property.name
}
