/*
 * Reads the brand, OS release, default-locale language and device name once, at construction, and
 * packs them into one Build.
 */
package jp.obvanex.sdk.android.v2.device

import java.util.Locale

class BuildProvider {
    val build: Build

    init {
        val brand = android.os.Build.BRAND
        val osVersion = android.os.Build.VERSION.RELEASE
        // Takes the language code from the default locale, so a later locale change is not
        // reflected in this Build.
        val language = Locale.getDefault().language
        val device = android.os.Build.DEVICE

        this.build = Build(brand, osVersion, language, device)
    }
}
