/*
 * Immutable holder for a version string and a package name that may be null.
 */
package jp.obvanex.sdk.android.v2.appinformation

class PackageMgr(val version: String, val packageName: String?)
