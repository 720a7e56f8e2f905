package app.util

import android.os.Bundle

/** Arguments holding two ints, [first] under [firstKey] and [second] under [secondKey]. */
fun createIntBundle(first: Int, second: Int, firstKey: String, secondKey: String): Bundle {
    val bundle = Bundle()
    bundle.putInt(firstKey, first)
    bundle.putInt(secondKey, second)
    return bundle
}
