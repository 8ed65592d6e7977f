package io.dalnorio.rightcar.testing

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Starts the backend stand-in (stubs/backend/server.py) on 127.0.0.1 and points the app at it
 * through the "rightcar.base_url" system property that ConstantsModule reads.
 */
object BackendStandIn {

    private var process: Process? = null
    private val smsCodes = LinkedBlockingQueue<String>()
    lateinit var baseUrl: String
        private set

    @Synchronized
    fun start(): String {
        if (process?.isAlive == true) return baseUrl
        val started = ProcessBuilder("python3", File("stubs/backend/server.py").absolutePath, "--port", "0").start()
        process = started
        Runtime.getRuntime().addShutdownHook(Thread { started.destroy() })
        val out = BufferedReader(InputStreamReader(started.inputStream))
        val port = out.readLine()?.removePrefix("PORT ")?.trim()
            ?: error("backend stand-in did not start")
        Thread {
            BufferedReader(InputStreamReader(started.errorStream)).forEachLine { line ->
                System.err.println("[backend] $line")
                Regex("SMS code for \\d+: (\\d+)").find(line)?.let { smsCodes.put(it.groupValues[1]) }
            }
        }.apply { isDaemon = true }.start()
        baseUrl = "http://127.0.0.1:$port/"
        System.setProperty("rightcar.base_url", baseUrl)
        return baseUrl
    }

    /** The next SMS code the stand-in issued, as a user would read it from the message. */
    fun nextSmsCode(): String = smsCodes.poll(10, TimeUnit.SECONDS) ?: error("no SMS code issued")

    fun request(method: String, path: String, body: String? = null, contentType: String = "application/json",
                token: String? = null): String {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", contentType)
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return stream.bufferedReader().use { it.readText() }
    }

    /** Makes the next [times] requests to [path] fail with [status]. */
    fun failNext(path: String, status: Int, times: Int = 1) {
        request("POST", "__control/fail", """{"path": "$path", "times": $times, "status": $status}""")
    }

    /** The requests the stand-in has seen, as "METHOD path" lines. */
    fun requestLog(): List<String> =
        Regex("\"method\": \"(\\w+)\", \"path\": \"([^\"]+)\"").findAll(request("GET", "__control/log"))
            .map { "${it.groupValues[1]} ${it.groupValues[2]}" }.toList()

    /** Signs a phone up and in with the code the stand-in sends, and returns the issued token. */
    fun issueToken(phone: String = "79990001122"): String {
        request("POST", "api/v2/signup", "SignupForm%5Busername%5D=$phone&SignupForm%5Bdevice_type%5D=3",
            "application/x-www-form-urlencoded")
        val code = nextSmsCode()
        val answer = request("POST", "api/v1/auth", "LoginForm%5Busername%5D=$phone&LoginForm%5Bpassword%5D=$code",
            "application/x-www-form-urlencoded")
        return Regex("\"token\": ?\"([^\"]+)\"").find(answer)?.groupValues?.get(1) ?: error("no token: $answer")
    }
}
