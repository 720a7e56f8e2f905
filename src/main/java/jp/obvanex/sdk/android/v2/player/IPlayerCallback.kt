/*
 * Declares no members; FullScreenAd implements it and passes itself to Player as the callback.
 */
package jp.obvanex.sdk.android.v2.player

interface IPlayerCallback {
}
