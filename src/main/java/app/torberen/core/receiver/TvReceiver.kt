package app.torberen.core.receiver

import android.content.Context
import app.torberen.core.domain.ApkFile
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** An APK file that arrived over the network. */
typealias ReceivedApk = ApkFile

/**
 * Receives APKs sent from another device on the LAN: `curl -T app.apk http://<tv>:8765/app.apk`.
 * Each upload is saved under the app's files and added to [received].
 */
object TvReceiver {
    const val PORT = 8765

    private val _received = MutableStateFlow<List<ReceivedApk>>(emptyList())
    val received: StateFlow<List<ReceivedApk>> = _received

    private var server: NanoHTTPD? = null

    /** Starts listening on all interfaces; a running server is kept. */
    @Synchronized
    fun start(context: Context) {
        if (server != null) return
        val dir = File(context.filesDir, "received").apply { mkdirs() }
        server = object : NanoHTTPD(PORT) {
            override fun serve(session: IHTTPSession): Response {
                val name = File(session.uri).name
                if (session.method != Method.PUT || !name.endsWith(".apk")) {
                    return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "PUT an .apk file\n")
                }
                val files = HashMap<String, String>()
                session.parseBody(files)
                val body = files["content"]?.let(::File)
                if (body == null || body.length() == 0L) {
                    return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "Empty body\n")
                }
                val target = body.copyTo(File(dir, name), overwrite = true)
                val apk = ReceivedApk(name, target.path, target.length())
                _received.update { list -> list.filter { it.path != apk.path } + apk }
                return newFixedLengthResponse(Response.Status.CREATED, MIME_PLAINTEXT, "Received $name\n")
            }
        }.apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }
    }

    /** Closes the server and frees the port. */
    @Synchronized
    fun stop() {
        server?.stop()
        server = null
    }

    /** This device's LAN address and port, as another device sends to it. */
    fun address(): String {
        val host = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress ?: "localhost"
        return "http://$host:$PORT/"
    }
}
