/*
 * Holds an ifa string that is set after construction. Reading it first throws
 * UninitializedPropertyAccessException.
 */
package jp.obvanex.sdk.android.v2.device

class IfaProvider {

    lateinit var ifa: String
}
