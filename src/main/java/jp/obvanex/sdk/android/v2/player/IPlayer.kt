/*
 * Declares no members; Player implements it and FullScreenAd holds its player as this type.
 */
package jp.obvanex.sdk.android.v2.player

interface IPlayer {
}
