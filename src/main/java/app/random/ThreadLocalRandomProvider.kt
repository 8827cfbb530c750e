/*
 * createRandom returns the calling thread's ThreadLocalRandom, so each thread gets its own
 * generator.
 */
package app.random

import app.random.base.BaseRandom
import java.util.Random

class ThreadLocalRandomProvider : BaseRandom() {
    override fun createRandom(): Random {
        return java.util.concurrent.ThreadLocalRandom.current()
    }
}
