/*
 * Mutable holder for a nullable package name, marked as targeting API level 28.
 */
package jp.obvanex.sdk.android.v2.appinformation

import android.annotation.TargetApi

@TargetApi(28)
class PackageMgrProvider {
    var packageName: String? = null;
}
