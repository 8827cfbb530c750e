/*
 * Checks that every ConfigScope reaches the same Config singleton, and that the random provider
 * returns the calling thread's ThreadLocalRandom.
 */
package app.config

import app.random.ThreadLocalRandomProvider
import java.util.concurrent.ThreadLocalRandom
import org.junit.Assert.assertSame
import org.junit.Test

class ConfigAndRandomTest {

    @Test
    fun everyScopeGetsTheSharedConfig() {
        val scope = object : ConfigScope {}
        assertSame(Config.getInstance(), scope.getConfigInstance())
        // Two separate anonymous scopes must return the identical instance, not equal copies.
        assertSame(scope.getConfigInstance(), object : ConfigScope {}.getConfigInstance())
    }

    @Test
    fun randomProviderGivesTheCallingThreadsRandom() {
        assertSame(ThreadLocalRandom.current(), ThreadLocalRandomProvider().createRandom())
    }
}
