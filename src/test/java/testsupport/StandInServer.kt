package testsupport

import java.io.File
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket

/**
 * Starts the backend stand-in (stubs/server/server.py) once per test JVM on a free local port and
 * points the app at it through the system properties mage.api.baseUrl and mage.cdn.baseUrl.
 */
object StandInServer {
    private const val STARTED = "mage.standin.url"

    fun start(): String {
        System.getProperty(STARTED)?.let { return it }
        val port = ServerSocket(0).use { it.localPort }
        val root = generateSequence(File("").absoluteFile) { it.parentFile }
            .first { File(it, "stubs/server/server.py").exists() }
        val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", port.toString())
            .directory(root)
            .redirectErrorStream(true)
            .redirectOutput(File(root, "target/stand-in.log"))
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = "http://127.0.0.1:$port"
        repeat(100) {
            try {
                Socket("127.0.0.1", port).close()
                System.setProperty("mage.api.baseUrl", url)
                System.setProperty("mage.cdn.baseUrl", url)
                System.setProperty(STARTED, url)
                return url
            } catch (e: IOException) {
                Thread.sleep(100)
            }
        }
        error("the stand-in server did not start")
    }
}
