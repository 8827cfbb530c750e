/*
 * Runs UrlFetcher against a local HTTP server. /long returns 3000 "x" characters and counts down
 * hits, while /missing answers 404 with no body. fetch keeps at most the first 1024 characters. A
 * 404, a refused port or an invalid URL all give a null value.
 */
package net

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UrlFetcherTest {

    /**
     * Port 0 makes the system pick a free port, which url reads back through server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Counts the one request to /long, so the background test can wait on the server side instead
     * of on a result.
     */
    private val hits = CountDownLatch(1)

    init {
        server.createContext("/long") { exchange ->
            val body = "x".repeat(3000).toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            hits.countDown()
        }
        server.createContext("/missing") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @After
    fun stop() = server.stop(0)

    @Test
    fun fetchReturnsTheBodyCappedAt1024Chars() {
        assertEquals("x".repeat(1024), UrlFetcher.fetch(url("/long")).value)
    }

    @Test
    fun errorStatusOrNoServerGivesAnEmptyResult() {
        assertNull(UrlFetcher.fetch(url("/missing")).value)
        assertNull(UrlFetcher.fetch("http://127.0.0.1:1/").value)
        assertNull(UrlFetcher.fetch("not a url").value)
    }

    @Test
    fun fetchInBackgroundReachesTheServer() {
        UrlFetcher.fetchInBackground(url("/long"))
        // Fails if the server has not answered /long within five seconds.
        assertTrue(hits.await(5, TimeUnit.SECONDS))
    }
}
