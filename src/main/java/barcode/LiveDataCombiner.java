package barcode;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.atomic.AtomicReference;

import util.Mapper;

/**
 * Merges two to five LiveData sources into one. Each source's latest value lives in its own
 * AtomicReference, and any emission re-runs the mapper with the latest value of every source.
 * Sources that have not emitted yet show up as null, so the mapper must handle nulls and runs even
 * before all sources have values.
 */
public abstract class LiveDataCombiner {
    /**
     * Every helper takes its own reference first, then the others in source order, and puts the
     * new value back into its own slot. Example: postTripleThird(ref3, ..., ref1, ref2, v) builds
     * Triple(ref1, ref2, v). Reordering the arguments at the addSource call sends values to the
     * wrong fields.
     */
    private static void postTripleThird(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, Object obj) {
        // The value is stored before the tuple is built, so this tuple contains it and later
        // emissions from other sources see it too.
        atomicReference.set(obj);
        // postValue hands the result to the main thread. Several posts made before it runs are
        // merged, so only the last result is delivered.
        mediatorLiveData.postValue(function.apply(new Triple(atomicReference2.get(), atomicReference3.get(), atomicReference.get())));
    }

    private static void postQuadFirst(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, final AtomicReference atomicReference4, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Quadruple(atomicReference.get(), atomicReference2.get(), atomicReference3.get(), atomicReference4.get())));
    }

    private static void postQuadSecond(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, final AtomicReference atomicReference4, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Quadruple(atomicReference2.get(), atomicReference.get(), atomicReference3.get(), atomicReference4.get())));
    }

    private static void postQuadThird(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, final AtomicReference atomicReference4, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Quadruple(atomicReference2.get(), atomicReference3.get(), atomicReference.get(), atomicReference4.get())));
    }

    private static void postQuadFourth(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, final AtomicReference atomicReference4, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Quadruple(atomicReference2.get(), atomicReference3.get(), atomicReference4.get(), atomicReference.get())));
    }

    private static void postQuintFirst(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, final AtomicReference atomicReference4, final AtomicReference atomicReference5, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Quintuple(atomicReference.get(), atomicReference2.get(), atomicReference3.get(), atomicReference4.get(), atomicReference5.get())));
    }

    /**
     * Passing the same LiveData twice makes MediatorLiveData.addSource throw
     * IllegalArgumentException, because each lambda is a different observer. Sources are only
     * observed while the returned LiveData has an active observer.
     */
    public static LiveData combineQuintuple(LiveData liveData, LiveData liveData2, LiveData liveData3, LiveData liveData4, LiveData liveData5, final Mapper function) {
        final AtomicReference atomicReference = new AtomicReference();
        final AtomicReference atomicReference2 = new AtomicReference();
        final AtomicReference atomicReference3 = new AtomicReference();
        final AtomicReference atomicReference4 = new AtomicReference();
        final AtomicReference atomicReference5 = new AtomicReference();
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // Source n fills slot n of the Quintuple.
        mediatorLiveData.addSource(liveData, obj -> postQuintFirst(atomicReference, mediatorLiveData, function, atomicReference2, atomicReference3, atomicReference4, atomicReference5, obj));
        mediatorLiveData.addSource(liveData2, obj -> postQuintSecond(atomicReference2, mediatorLiveData, function, atomicReference, atomicReference3, atomicReference4, atomicReference5, obj));
        mediatorLiveData.addSource(liveData3, obj -> postQuintThird(atomicReference3, mediatorLiveData, function, atomicReference, atomicReference2, atomicReference4, atomicReference5, obj));
        mediatorLiveData.addSource(liveData4, obj -> postQuintFourth(atomicReference4, mediatorLiveData, function, atomicReference, atomicReference2, atomicReference3, atomicReference5, obj));
        mediatorLiveData.addSource(liveData5, obj -> postQuintFifth(atomicReference5, mediatorLiveData, function, atomicReference, atomicReference2, atomicReference3, atomicReference4, obj));
        return mediatorLiveData;
    }

    /**
     * Same scheme as combineQuintuple with four slots. Source n fills field n of the Quadruple.
     */
    public static LiveData combineQuadruple(LiveData liveData, LiveData liveData2, LiveData liveData3, LiveData liveData4, final Mapper function) {
        final AtomicReference atomicReference = new AtomicReference();
        final AtomicReference atomicReference2 = new AtomicReference();
        final AtomicReference atomicReference3 = new AtomicReference();
        final AtomicReference atomicReference4 = new AtomicReference();
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        mediatorLiveData.addSource(liveData, obj -> postQuadFirst(atomicReference, mediatorLiveData, function, atomicReference2, atomicReference3, atomicReference4, obj));
        mediatorLiveData.addSource(liveData2, obj -> postQuadSecond(atomicReference2, mediatorLiveData, function, atomicReference, atomicReference3, atomicReference4, obj));
        mediatorLiveData.addSource(liveData3, obj -> postQuadThird(atomicReference3, mediatorLiveData, function, atomicReference, atomicReference2, atomicReference4, obj));
        mediatorLiveData.addSource(liveData4, obj -> postQuadFourth(atomicReference4, mediatorLiveData, function, atomicReference, atomicReference2, atomicReference3, obj));
        return mediatorLiveData;
    }

    /**
     * Same scheme with three slots. Source n fills field n of the Triple.
     */
    public static <A, B, C, R> LiveData<R> combineTriple(LiveData<A> liveData, LiveData<B> liveData2, LiveData<C> liveData3, final Mapper<Triple<A, B, C>, R> function) {
        final AtomicReference atomicReference = new AtomicReference();
        final AtomicReference atomicReference2 = new AtomicReference();
        final AtomicReference atomicReference3 = new AtomicReference();
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        mediatorLiveData.addSource(liveData, obj -> postTripleFirst(atomicReference, mediatorLiveData, function, atomicReference2, atomicReference3, obj));
        mediatorLiveData.addSource(liveData2, obj -> postTripleSecond(atomicReference2, mediatorLiveData, function, atomicReference, atomicReference3, obj));
        mediatorLiveData.addSource(liveData3, obj -> postTripleThird(atomicReference3, mediatorLiveData, function, atomicReference, atomicReference2, obj));
        return mediatorLiveData;
    }

    /**
     * Emits android.util.Pair values, with the first source in first and the second in second.
     */
    public static LiveData combinePair(LiveData liveData, LiveData liveData2, final Mapper function) {
        final AtomicReference atomicReference = new AtomicReference();
        final AtomicReference atomicReference2 = new AtomicReference();
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        mediatorLiveData.addSource(liveData, obj -> postPairFirst(atomicReference, mediatorLiveData, function, atomicReference2, obj));
        mediatorLiveData.addSource(liveData2, obj -> postPairSecond(atomicReference2, mediatorLiveData, function, atomicReference, obj));
        return mediatorLiveData;
    }

    /**
     * The first source's value is stored, then paired with the second source's latest value, which
     * is null until it emits.
     */
    private static void postPairFirst(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Pair(atomicReference.get(), atomicReference2.get())));
    }

    private static void postPairSecond(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Pair(atomicReference2.get(), atomicReference.get())));
    }

    private static void postQuintSecond(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, final AtomicReference atomicReference4, final AtomicReference atomicReference5, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Quintuple(atomicReference2.get(), atomicReference.get(), atomicReference3.get(), atomicReference4.get(), atomicReference5.get())));
    }

    private static void postQuintThird(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, final AtomicReference atomicReference4, final AtomicReference atomicReference5, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Quintuple(atomicReference2.get(), atomicReference3.get(), atomicReference.get(), atomicReference4.get(), atomicReference5.get())));
    }

    private static void postQuintFourth(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, final AtomicReference atomicReference4, final AtomicReference atomicReference5, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Quintuple(atomicReference2.get(), atomicReference3.get(), atomicReference4.get(), atomicReference.get(), atomicReference5.get())));
    }

    private static void postQuintFifth(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, final AtomicReference atomicReference4, final AtomicReference atomicReference5, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Quintuple(atomicReference2.get(), atomicReference3.get(), atomicReference4.get(), atomicReference5.get(), atomicReference.get())));
    }

    private static void postTripleFirst(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Triple(atomicReference.get(), atomicReference2.get(), atomicReference3.get())));
    }

    private static void postTripleSecond(final AtomicReference atomicReference, final MediatorLiveData mediatorLiveData, final Mapper function, final AtomicReference atomicReference2, final AtomicReference atomicReference3, Object obj) {
        atomicReference.set(obj);
        mediatorLiveData.postValue(function.apply(new Triple(atomicReference2.get(), atomicReference.get(), atomicReference3.get())));
    }
}
