/*
 * Function1 that keeps one LazyContext and forwards each argument, cast to Argument, to
 * CallHelper.resolveArgument along with it.
 */
package mitador;

import arguments.Argument;
import functions.Function1;
import lazy.LazyContext;

class KeyedArgInvoker implements Function1 {
    private final LazyContext owner;

    public KeyedArgInvoker(LazyContext owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        return CallHelper.resolveArgument(this.owner, (Argument) obj);
    }
}
