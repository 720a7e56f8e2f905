/*
 * Gathers build, display, carrier, audio and network data into one snapshot of device properties,
 * and renders that snapshot as text. The constructor copies fields out of Build and Display into
 * flat properties. Carriers, audio ports and the network type are stored as they are passed in.
 */
package jp.obvanex.sdk.android.v2.device

class Device(
    build: Build,
    carriers: Array<ICarrier?>,
    display: Display,
    ifa: String,
    audioPorts: Array<IAudio>,
    network: NetworkConnectionType
) {
    val deviceModel: String
    val deviceBrand: String
    val osVersion: String
    val ifa: String
    val language: String
    val carriers: Array<ICarrier?>
    val displayWidth: Int
    val displayHeight: Int
    /**
     * Holds the display density scale factor, not a pixel count.
     */
    val displayResolution: Float
    val audioPorts: Array<IAudio>
    val networkConnectionType: NetworkConnectionType
    val osType: OsType

    init {
        this.deviceModel = build.device
        this.deviceBrand = build.brand
        this.osVersion = build.osVersion
        this.language = build.language
        this.ifa = ifa
        this.carriers = carriers
        this.displayWidth = display.width
        this.displayHeight = display.height
        this.displayResolution = display.density
        this.audioPorts = audioPorts
        this.networkConnectionType = network
        // Always set to android, whatever the inputs are.
        this.osType = OsType.android
    }

    /**
     * Prints only carriers[0], which must exist and be either a Carrier or null; a null entry
     * prints "null" for all three carrier fields. Every audio port must be an Audio.
     */
    override fun toString(): String {
        var result: String = "DEVICE \n"
        result += "\n"
                .plus("deviceBrand='").plus(deviceBrand).plus("'\n")
                .plus("osVersion=").plus(osVersion).plus("\n")
                .plus("language=").plus(language).plus("\n")
                .plus("ifa=").plus(ifa).plus("\n")
                .plus("carrierName=").plus((carriers[0] as Carrier?)?.carrierName).plus("\n")
                .plus("mcc=").plus((carriers[0] as Carrier?)?.mcc).plus("\n")
                .plus("mnc=").plus((carriers[0] as Carrier?)?.mnc).plus("\n")
                .plus("displayWidth=").plus(displayWidth).plus("\n")
                .plus("displayHeight=").plus(displayHeight).plus("\n")
                .plus("displayResolution=").plus(displayResolution).plus("\n")
                .plus("audioPorts=").plus(audioPorts.joinToString(separator = ",", transform = { (it as Audio).value })).plus("\n")
                .plus("networkConnectionType=").plus(networkConnectionType).plus("\n")
                .plus("osType=").plus(osType).plus("\n")
        return result
    }
}
