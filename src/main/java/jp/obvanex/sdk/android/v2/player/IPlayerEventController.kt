/*
 * Declares no members; Player exposes its controller as this type, which FullScreenAd casts to
 * PlayerEventController.
 */
package jp.obvanex.sdk.android.v2.player

interface IPlayerEventController {
}
