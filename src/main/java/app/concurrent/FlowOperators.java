package app.concurrent;

import rp.a_2;
import rp.l_2;

public interface FlowOperators {

    public BooleanThunk lazyThunk(a_2 action);

    public Object evalNow(a_2 operation);

    public ValueTransformer getDispatcher();

    public ValueCollector collectFlow(l_2 action);

    public BooleanThunk combineThunks(a_2 inner1, l_2 inner2, l_2 inner3);

    public FlowBuilder getBuilder();

    public ValuePredicate createPredicate(l_2 transform);

    public ThunkCallable wrapThunk(a_2 action);

    public BooleanThunk thunkWithValue(a_2 inner, Object outer);
}
