/*
 * Wraps an IllegalAccessException as its cause in a checked Exception.
 */
package app.error

class AccessException(cause: IllegalAccessException) : Exception(cause) {}
