/*
 * Factory contract for operators that wrap Kotlin function objects into this package's thunk,
 * collector, predicate and callable types. It also gives access to a value transformer and a
 * builder.
 */
package app.concurrent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface FlowOperators {

    public BooleanThunk lazyThunk(Function0 action);

    public Object evalNow(Function0 operation);

    public ValueTransformer getDispatcher();

    public ValueCollector collectFlow(Function1 action);

    public BooleanThunk combineThunks(Function0 inner1, Function1 inner2, Function1 inner3);

    public FlowBuilder getBuilder();

    public ValuePredicate createPredicate(Function1 transform);

    public ThunkCallable wrapThunk(Function0 action);

    public BooleanThunk thunkWithValue(Function0 inner, Object outer);
}
