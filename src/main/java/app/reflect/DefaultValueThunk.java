/*
 * Stateless shared callback whose invoke returns a new ImplicitValues.createDefault() result each
 * call.
 */
package app.reflect;

import functions.Callback2;

class DefaultValueThunk implements Callback2 {
    public static final DefaultValueThunk INSTANCE = new DefaultValueThunk();

    public DefaultValueThunk() {
    }

    @Override
    public Object invoke() {
        return ImplicitValues.createDefault();
    }
}
