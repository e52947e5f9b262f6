/*
 * Abstract base for token callbacks; TokenCallback declares no methods, so nothing must be
 * implemented.
 */
package push;

public abstract class BaseTokenCallback implements FcmHelper.TokenCallback {

}
