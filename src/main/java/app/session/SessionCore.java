/*
 * Package-private abstract layer over SessionRoot, with no members of its own.
 */
package app.session;

abstract class SessionCore extends SessionRoot {}
