/*
 * Package-private abstract layer between SessionCore and SessionBase, declaring no members.
 */
package app.session;

abstract class SessionImpl extends SessionCore {}
