package app.holders

/**
 * Stateless singleton.
 */
object SingletonHolder
