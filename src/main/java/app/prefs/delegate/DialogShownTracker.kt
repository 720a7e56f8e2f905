package app.prefs.delegate

import app.prefs.AppPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores one Int AppPreferences entry under the property's name, reading defaultValue while it is
 * unset. id tells the entries apart.
 */
class DialogShownTracker(val id: Int, private val defaultValue: Int) : ReadWriteProperty<Any?, Int> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        AppPreferences.prefs.getInt(property.name, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        AppPreferences.prefs.edit().putInt(property.name, value).apply()
    }
}
