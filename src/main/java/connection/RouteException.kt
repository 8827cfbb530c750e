package connection

import java.io.IOException

/**
 * Wraps the first connect failure; every later failure is attached to it
 * as a suppressed exception and remembered as the last one.
 */
class RouteException(firstConnectException: IOException) : RuntimeException(firstConnectException) {
    private val firstConnectException: IOException
    private var lastConnectException: IOException

    init {
        this.firstConnectException = firstConnectException
        // Until another failure is added, the first and last exceptions are the same object.
        lastConnectException = firstConnectException
    }

    /** @return the first exception encountered */
    fun getFirstConnectException(): IOException {
        return firstConnectException
    }

    /** @return the last exception encountered */
    fun getLastConnectException(): IOException {
        return lastConnectException
    }

    fun addConnectException(e: IOException) {
        // Later failures are attached to the first one as suppressed exceptions, so the first one
        // carries the full chain.
        firstConnectException.addSuppressed(e)
        lastConnectException = e
    }
}
