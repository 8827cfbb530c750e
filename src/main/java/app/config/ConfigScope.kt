package app.config

/** Receiver of getConfigInstance(). */
interface ConfigScope
