/*
 * Base for classes that each supply a java.util.Random from createRandom.
 */
package app.random.base

import java.util.Random

abstract class BaseRandom {
    abstract fun createRandom(): Random
}
