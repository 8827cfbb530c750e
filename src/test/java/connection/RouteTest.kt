/*
 * Checks two helpers of the connection code: RouteDatabase, which tracks failed routes, and
 * RouteException, which gathers the connect exceptions of one attempt. route builds a new OkHttp
 * Route on every call. The database test therefore passes only if routes are compared by value and
 * not by identity.
 */
package connection

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import javax.net.SocketFactory
import okhttp3.Address
import okhttp3.Authenticator
import okhttp3.ConnectionSpec
import okhttp3.Dns
import okhttp3.Protocol
import okhttp3.Route
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// under Robolectric: Kotlin's addSuppressed reads android.os.Build, which a plain JVM can't set up for the tests after it
@RunWith(RobolectricTestRunner::class)
class RouteTest {

    /**
     * The socket address is created unresolved, so building these routes needs no DNS lookup or
     * network.
     */
    private fun route(host: String) = Route(
        Address(host, 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null, Authenticator.NONE,
            null, listOf(Protocol.HTTP_1_1), listOf(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault()),
        Proxy.NO_PROXY, InetSocketAddress.createUnresolved(host, 80))

    @Test
    fun routeDatabaseRemembersFailedRoutesByValue() {
        val database = RouteDatabase()
        database.addFailedRoute(route("a.example"))

        assertTrue(database.containsFailedRoute(route("a.example")))
        assertFalse(database.containsFailedRoute(route("b.example")))
        database.removeFailedRoute(route("a.example"))
        assertFalse(database.containsFailedRoute(route("a.example")))
    }

    @Test
    fun routeExceptionKeepsFirstAndLastAndSuppressesTheRest() {
        val first = IOException("first")
        val exception = RouteException(first)
        // With a single exception, the first one is also the last.
        assertSame(first, exception.getLastConnectException())

        val second = IOException("second")
        val third = IOException("third")
        // Each added exception is attached as suppressed to the first one and becomes the last, so
        // after two adds first.suppressed is [second, third] and the last is third.
        exception.addConnectException(second)
        exception.addConnectException(third)

        assertSame(first, exception.getFirstConnectException())
        assertSame(third, exception.getLastConnectException())
        assertArrayEquals(arrayOf<Throwable>(second, third), first.suppressed)
    }
}
