/*
 * Builds a JSON string for one of three bridge requests, stores it in the shared result ref and
 * posts a CallbackRunnable to the controller's w handler, which hands the string to the owner with
 * the callback id. Kind 0 gathers device data: build, carrier, display, an id looked up on a
 * helper thread, audio outputs and network transport. Kind 1 serialises the SDK version's four
 * parts. Any other kind nests that version object beside the package name and version code. run is
 * synchronous and blocks its caller, including the join in kind 0.
 */
package app.webview.bridge

import app.dispatch2.MixedCallbackRunnable
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.util.Log
import jp.obvanex.sdk.android.v2.ContextWrapper
import jp.obvanex.sdk.android.v2.Version
import jp.obvanex.sdk.android.v2.appinformation.AppInformation
import jp.obvanex.sdk.android.v2.appinformation.PackageMgr
import jp.obvanex.sdk.android.v2.appinformation.PackageMgrProvider
import jp.obvanex.sdk.android.v2.device.Audio
import jp.obvanex.sdk.android.v2.device.BuildProvider
import jp.obvanex.sdk.android.v2.device.Carrier
import jp.obvanex.sdk.android.v2.device.CarrierProvider
import jp.obvanex.sdk.android.v2.device.Device
import jp.obvanex.sdk.android.v2.device.DisplayProvider
import jp.obvanex.sdk.android.v2.device.IAudio
import jp.obvanex.sdk.android.v2.device.ICarrier
import jp.obvanex.sdk.android.v2.device.IfaProvider
import jp.obvanex.sdk.android.v2.device.NetworkConnectionProvider
import jp.obvanex.sdk.android.v2.device.NetworkConnectionType
import jp.obvanex.sdk.android.v2.player.PlayerEventController
import jp.obvanex.sdk.android.v2.player.`PlayerEventController$webViewCallbacks$1`
import jp.obvanex.sdk.android.v2.player.`PlayerEventController$webViewCallbacks$1$shouldOverrideUrlLoading$1$deviceInfo$1`
import jp.obvanex.sdk.android.v2.player.`PlayerEventController$webViewCallbacks$1$shouldOverrideUrlLoading$2$sdkVersionJson$1`
import jp.obvanex.sdk.android.v2.player.`PlayerEventController$webViewCallbacks$1$shouldOverrideUrlLoading$6$sdkVersionJson$1`
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Ref

class WebViewTask(
    val controller: PlayerEventController,
    private val result: Ref.ObjectRef<String>,
    private val owner: `PlayerEventController$webViewCallbacks$1`,
    private val callbackId: Ref.ObjectRef<String>,
    private val kind: Int
) :
    Runnable {

    /**
     * Takes result before controller, unlike the primary constructor, and fixes kind to 1, the SDK
     * version request.
     */
    constructor(
        result: Ref.ObjectRef<String>,
        controller: PlayerEventController,
        owner: `PlayerEventController$webViewCallbacks$1`,
        callbackId: Ref.ObjectRef<String>
    ) : this(controller, result, owner, callbackId, 1)

    override fun run() {
        val callbackId = callbackId
        val owner = owner
        val result = result
        val controller = controller
        when (kind) {
            0 -> {
                val context = controller.a
                val wrapper = ContextWrapper(
                    context
                )
                val buildProvider = BuildProvider()
                val build = buildProvider.a
                val carrierProvider = CarrierProvider()
                // Both codes start empty, so the carrier entry carries "" for mcc and mnc when the
                // telephony service reports no operator.
                carrierProvider.a = ""
                carrierProvider.b = ""
                val telephonyManager = context.getSystemService("phone") as TelephonyManager
                val networkOperatorName = telephonyManager.networkOperatorName
                val networkOperator = telephonyManager.networkOperator
                if (networkOperator != "") {
                    // The operator string is the three-digit country code followed by the network
                    // code. For example, "31026" is split into "310" and "26".
                    carrierProvider.a = networkOperator.substring(0, 3)
                    carrierProvider.b = networkOperator.substring(3, networkOperator.length)
                }
                val carrierArray = arrayOf<ICarrier>(
                    Carrier(
                        networkOperatorName,
                        carrierProvider.a,
                        carrierProvider.b,
                    )
                )
                val displayProvider = DisplayProvider(
                    wrapper
                )
                val ifaProvider = IfaProvider()
                // Preset to empty so that ifa stays "" if the lookup stores nothing.
                ifaProvider.a = ""
                // The id is looked up on a thread of its own and joined, so ifa below holds what
                // the lookup stored ("" when it found none).
                Thread(
                    MixedCallbackRunnable(
                        13,
                        wrapper,
                        ifaProvider
                    )
                ).apply { start() }.join()
                val ifa = ifaProvider.a
                val audioManager =
                    context.getSystemService("audio") as AudioManager
                // Flag 2 is AudioManager.GET_DEVICES_OUTPUTS, so only output devices are listed.
                // Each is recorded by its numeric type turned into a string, e.g. type 8 becomes
                // "8".
                val deviceInfoArray = audioManager.getDevices(2)
                val arrayList = ArrayList<IAudio>()
                for (deviceInfo in deviceInfoArray) {
                    arrayList.add(Audio(deviceInfo.type.toString()))
                }
                val array = arrayList.toTypedArray()
                val networkConnectionProvider = NetworkConnectionProvider()
                // None is the value kept when there is no active network.
                networkConnectionProvider.a =
                    NetworkConnectionType.None
                val connectivityManager =
                    wrapper.b.getSystemService("connectivity") as ConnectivityManager
                val obj = connectivityManager.activeNetwork
                if (obj != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(obj)!!
                    // Transport 1 (TRANSPORT_WIFI) is tested before 0 (TRANSPORT_CELLULAR), so a
                    // network with both reports Wifi. One with neither, such as ethernet, reports
                    // None.
                    networkConnectionProvider
                        .a = if (networkCapabilities
                            .hasTransport(1)
                    ) NetworkConnectionType.Wifi else if (networkCapabilities
                            .hasTransport(0)
                    ) NetworkConnectionType.Cellular else NetworkConnectionType.None
                } else {
                    networkConnectionProvider.a =
                        NetworkConnectionType.None
                }
                val networkConnectionType = networkConnectionProvider.a
                // The carrier array, audio array, ifa and network type built above are bundled
                // here, and ifa and the network type are also written into the JSON directly.
                val device = Device(
                    build,
                    carrierArray,
                    displayProvider.c,
                    ifa,
                    array,
                    networkConnectionType,
                )
                val deviceInfo =
                    `PlayerEventController$webViewCallbacks$1$shouldOverrideUrlLoading$1$deviceInfo$1`()
                deviceInfo.put("deviceBrand", device.b)
                deviceInfo.put("deviceName", device.a)
                deviceInfo.put("osType", device.l.toString())
                deviceInfo.put("osVersion", device.c)
                deviceInfo.put("userAgent", "userAgent")
                deviceInfo.put("language", device.d)
                deviceInfo.put("ifa", ifa)
                deviceInfo.put("networkType", networkConnectionType.toString())
                deviceInfo.put("displayWidth", device.g)
                deviceInfo.put("displayHeight", device.h)
                deviceInfo.put("displayResolution", device.i)
                // The map is copied into a JSONObject so that the carriers and audioPorts arrays
                // can be added next to the flat fields.
                val jSONObject = JSONObject(deviceInfo)
                val jSONArray2 = JSONArray()
                val carrier2 = carrierArray[0] as Carrier
                val jSONObject3 = JSONObject()
                jSONObject3.put("carrierName", carrier2.a)
                jSONObject3.put("mcc", carrier2.b)
                jSONObject3.put("mnc", carrier2.c)
                // Only the one carrier built above is listed, and it is always marked as in use.
                jSONObject3.put("isUsing", true)
                jSONArray2.put(jSONObject3)
                jSONObject.put("carriers", jSONArray2)
                val jSONArray3 = JSONArray()
                for (iAudio in array) {
                    val jSONObject4 = JSONObject()
                    // Each audio port becomes its own object with a single value key, so the array
                    // keeps one entry per output device.
                    jSONObject4.put("value", (iAudio as Audio).a)
                    jSONArray3.put(jSONObject4)
                }
                jSONObject.put("audioPorts", jSONArray3)
                // Written before the post so the CallbackRunnable reads the finished JSON from
                // this same ref on the handler's thread.
                result.element = jSONObject.toString()
                val handler = controller.w
                // Kind 5 lands in CallbackRunnable's else branch, which makes the same call as
                // every other kind.
                handler.post(
                    CallbackRunnable(
                        owner, callbackId, result,
                        5
                    )
                )
            }

            1 -> {
                val version = Version.f
                val sdkVersionJson =
                    `PlayerEventController$webViewCallbacks$1$shouldOverrideUrlLoading$2$sdkVersionJson$1`()
                // The reply is a flat object with exactly four keys: major, minor, patch and
                // preRelease.
                sdkVersionJson.put("major", version.a)
                sdkVersionJson.put("minor", version.b)
                sdkVersionJson.put("patch", version.c)
                sdkVersionJson.put("preRelease", version.d)
                val jSONObject = JSONObject(sdkVersionJson)
                // As in the other branches, the result is stored before the post so the callback
                // sees it.
                result.element = jSONObject.toString()
                val handler = controller.w
                handler.post(
                    CallbackRunnable(
                        owner, callbackId, result,
                        2
                    )
                )
            }

            else -> {
                val version2 = Version.f
                val sdkVersionJson2 =
                    `PlayerEventController$webViewCallbacks$1$shouldOverrideUrlLoading$6$sdkVersionJson$1`()
                sdkVersionJson2.put("major", version2.a)
                sdkVersionJson2.put("minor", version2.b)
                sdkVersionJson2.put("patch", version2.c)
                sdkVersionJson2.put("preRelease", version2.d)
                // The same four-key version object is built here and later nested whole under
                // sdkVer.
                val jSONObject2 = JSONObject(sdkVersionJson2)

                // 获取应用信息。
                val context2 = controller.a
                ContextWrapper(
                    context2
                )
                val packageMgrProvider = PackageMgrProvider()
                // "0" stays as the version code when the package lookup throws
                // NameNotFoundException.
                packageMgrProvider.a = "0"
                val packageManager = context2.packageManager
                try {
                    val packageInfo = packageManager.getPackageInfo(context2.packageName, 0)
                    // API 28 added longVersionCode, which also carries the major version bits,
                    // while older releases only offer the int versionCode.
                    if (android.os.Build.VERSION.SDK_INT >= 28) {
                        packageMgrProvider.a = packageInfo.longVersionCode.toString()
                    } else {
                        packageMgrProvider.a = packageInfo.versionCode.toString()
                    }
                } catch (e7: PackageManager.NameNotFoundException) {
                    // Level 6 is Log.ERROR and 3 is Log.DEBUG. Nothing is logged unless errors are
                    // loggable for the tag, and the full stack trace replaces the message only
                    // when debug is loggable too.
                    if (Log.isLoggable("maioSDK", 6)) {
                        val strB = StringBuilder("Failed to find packages.").append(" Exception: ")
                            .append(
                                if (Log.isLoggable("maioSDK", 3)
                                ) e7.stackTraceToString() else e7.message
                            ).toString()
                        Log.e("maioSDK", strB)
                    }
                }
                // The package name is read again here and paired with the version code, which is
                // "0" if the lookup failed.
                val str = context2.packageName
                val appInfo = PackageMgr(packageMgrProvider.a, str)
                val c = AppInformation(version2.toString(), appInfo)

                // 结果刻到 JSON 里面。
                val jSONObject5 = JSONObject()
                // The reply has three keys: bundleId, ver and sdkVer, where sdkVer holds the
                // nested version object rather than a string.
                jSONObject5.put("bundleId", c.b)
                jSONObject5.put("ver", c.a)
                jSONObject5.put("sdkVer", jSONObject2)
                result.element = jSONObject5.toString()
                val handler3 = controller.w
                // Kind 0 of CallbackRunnable makes the same call as its other kinds, passing this
                // branch's JSON to the owner.
                handler3.post(
                    CallbackRunnable(
                        owner, callbackId, result,
                        0
                    )
                )
            }
        }
    }
}
