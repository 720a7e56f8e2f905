/*
 * Wraps a single audio port value, given as a string, behind IAudio.
 */
package jp.obvanex.sdk.android.v2.device

class Audio(val value: String): IAudio
