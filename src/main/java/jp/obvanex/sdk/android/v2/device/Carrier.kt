/*
 * Holds one carrier's name, mcc and mnc, where only mcc is non-null.
 */
package jp.obvanex.sdk.android.v2.device

class Carrier(val carrierName: String?, val mcc: String, val mnc: String?): ICarrier
