// Stand-in for the app's backend: answers TakeoutApi and FaceAuthApi on loopback from its state.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections

class Backend {
    val boundPlatforms = mutableSetOf<Int>()

    val miniPaths = mutableMapOf<Int, String>()

    var faceAuthStatus = 0

    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    val url get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            requests += uri.toString()
            val query = uri.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val platform = query["platform"]?.toIntOrNull()
            val data = when (uri.path) {
                "/waimai/platform" -> mapOf("bind" to if (platform in boundPlatforms) 1 else 0)
                "/waimai/link" -> mapOf("wechat" to mapOf("mini_direct" to miniPaths[platform]))
                "/user/face-auth" -> mapOf("status" to faceAuthStatus)
                else -> null
            }
            val body = Gson().toJson(mapOf("ret" to 0, "data" to data)).toByteArray()
            exchange.sendResponseHeaders(if (data == null) 404 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
