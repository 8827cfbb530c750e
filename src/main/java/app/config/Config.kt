/*
 * Eager singleton: the private constructor leaves getInstance as the only way to reach the
 * instance.
 */
package app.config

/**
 * The app-wide configuration object; one instance per process.
 */
class Config private constructor() {
    companion object {
        private val instance = Config()

        @JvmStatic
        fun getInstance(): Config = instance
    }
}
