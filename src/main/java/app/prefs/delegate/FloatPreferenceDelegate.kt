package app.prefs.delegate

import app.prefs.AppPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores one Float AppPreferences entry under the property's name, 0 while it is unset.
 */
class FloatPreferenceDelegate : ReadWriteProperty<Any?, Float> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Float =
        AppPreferences.prefs.getFloat(property.name, 0f)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Float) {
        AppPreferences.prefs.edit().putFloat(property.name, value).apply()
    }
}
