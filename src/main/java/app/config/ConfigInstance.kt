/*
 * Lets any ConfigScope receiver reach the Config returned by Config.getInstance().
 */
package app.config

fun ConfigScope.getConfigInstance(): Config {
    return Config.getInstance()
}
