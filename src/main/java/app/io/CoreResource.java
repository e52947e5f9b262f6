/*
 * Empty package-private abstract base with no members, extended by ResourceHolder.
 */
package app.io;

abstract class CoreResource {
}
