/*
 * Reads a system property once; disableSfg is true only for exactly "true".
 */
package continuation

internal object SfgConfig {
    val disableSfg = System.getProperty("io.ktor.internal.disable.sfg") == "true"
}
