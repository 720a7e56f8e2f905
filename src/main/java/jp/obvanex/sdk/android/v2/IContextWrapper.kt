/*
 * Declares no members; ContextWrapper implements it as its only visible implementer.
 */
package jp.obvanex.sdk.android.v2

interface IContextWrapper {
}
