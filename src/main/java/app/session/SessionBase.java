/*
 * Public abstract end of the chain SessionRoot, SessionCore, SessionImpl, adding no members.
 */
package app.session;

public abstract class SessionBase extends SessionImpl {}
