/*
 * Declares no members; FullScreenAd implements it and Interstitial stores its ad as this type.
 */
package jp.obvanex.sdk.android.v2.fullscreenad

interface IFullScreenAd {
}
