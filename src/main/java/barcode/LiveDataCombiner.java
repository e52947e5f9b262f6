/*
 * Merges two to five LiveData sources into one MediatorLiveData whose value is a mapper applied to
 * a tuple of the latest value from every source. Each public combine method creates one
 * AtomicReference slot per source plus the mediator, then registers one observer per source. Each
 * observer calls a private post helper that stores the new value in its own slot, rebuilds a Pair,
 * Triple, Quadruple or Quintuple from all slots, and posts the mapped result. The slots are local
 * to each combine call, so separate combined LiveData never share state. A slot stays null until
 * its source first emits, so the mapper must accept null fields.
 */
package barcode;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.atomic.AtomicReference;

import util.Mapper;

/**
 * Holds only static methods; the abstract modifier keeps it from being instantiated directly.
 */
public abstract class LiveDataCombiner {
    /**
     * The slot is set before the Triple is built, so the new value, not the previous one, reaches
     * the mapper.
     */
    private static void postTripleThird(final AtomicReference thirdRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference firstRef, final AtomicReference secondRef, Object value) {
        thirdRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Triple(firstRef.get(), secondRef.get(), thirdRef.get())));
    }

    /**
     * Handles emissions from the first of four sources. Example: if the first source emits 5
     * before any other source has emitted, the mapper receives Quadruple{5 null null null}.
     */
    private static void postQuadFirst(final AtomicReference firstRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference secondRef, final AtomicReference thirdRef, final AtomicReference fourthRef, Object value) {
        firstRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Quadruple(firstRef.get(), secondRef.get(), thirdRef.get(), fourthRef.get())));
    }

    /**
     * The other three slots are read as they currently stand, holding whatever value their own
     * sources last set.
     */
    private static void postQuadSecond(final AtomicReference secondRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference firstRef, final AtomicReference thirdRef, final AtomicReference fourthRef, Object value) {
        secondRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Quadruple(firstRef.get(), secondRef.get(), thirdRef.get(), fourthRef.get())));
    }

    private static void postQuadThird(final AtomicReference thirdRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference firstRef, final AtomicReference secondRef, final AtomicReference fourthRef, Object value) {
        thirdRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Quadruple(firstRef.get(), secondRef.get(), thirdRef.get(), fourthRef.get())));
    }

    private static void postQuadFourth(final AtomicReference fourthRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference firstRef, final AtomicReference secondRef, final AtomicReference thirdRef, Object value) {
        fourthRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Quadruple(firstRef.get(), secondRef.get(), thirdRef.get(), fourthRef.get())));
    }

    /**
     * The mapper runs on the main thread, where LiveData delivers observer callbacks; only its
     * result is handed to postValue.
     */
    private static void postQuintFirst(final AtomicReference firstRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference secondRef, final AtomicReference thirdRef, final AtomicReference fourthRef, final AtomicReference fifthRef, Object value) {
        firstRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Quintuple(firstRef.get(), secondRef.get(), thirdRef.get(), fourthRef.get(), fifthRef.get())));
    }

    /**
     * The five sources must be distinct LiveData instances, because MediatorLiveData throws
     * IllegalArgumentException when the same source is added again with a different observer, and
     * each lambda here is a new observer. Sources are only observed while the returned LiveData
     * has an active observer.
     */
    public static LiveData combineQuintuple(LiveData firstSource, LiveData secondSource, LiveData thirdSource, LiveData fourthSource, LiveData fifthSource, final Mapper mapper) {
        // AtomicReference gives each lambda a mutable holder it can capture, since captured locals
        // must be effectively final.
        final AtomicReference firstRef = new AtomicReference();
        final AtomicReference secondRef = new AtomicReference();
        final AtomicReference thirdRef = new AtomicReference();
        final AtomicReference fourthRef = new AtomicReference();
        final AtomicReference fifthRef = new AtomicReference();
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // Each observer passes its own slot first and the other slots in positional order, which
        // the helper uses to rebuild the tuple in first-to-fifth order.
        mediatorLiveData.addSource(firstSource, value -> postQuintFirst(firstRef, mediatorLiveData, mapper, secondRef, thirdRef, fourthRef, fifthRef, value));
        mediatorLiveData.addSource(secondSource, value -> postQuintSecond(secondRef, mediatorLiveData, mapper, firstRef, thirdRef, fourthRef, fifthRef, value));
        mediatorLiveData.addSource(thirdSource, value -> postQuintThird(thirdRef, mediatorLiveData, mapper, firstRef, secondRef, fourthRef, fifthRef, value));
        mediatorLiveData.addSource(fourthSource, value -> postQuintFourth(fourthRef, mediatorLiveData, mapper, firstRef, secondRef, thirdRef, fifthRef, value));
        mediatorLiveData.addSource(fifthSource, value -> postQuintFifth(fifthRef, mediatorLiveData, mapper, firstRef, secondRef, thirdRef, fourthRef, value));
        // postValue hands the value to the main thread, so if several sources emit before that
        // runs, observers see only the last mapped tuple.
        return mediatorLiveData;
    }

    /**
     * Same scheme as combineQuintuple, with four slots and a Quadruple; the sources must again be
     * distinct instances.
     */
    public static LiveData combineQuadruple(LiveData firstSource, LiveData secondSource, LiveData thirdSource, LiveData fourthSource, final Mapper mapper) {
        final AtomicReference firstRef = new AtomicReference();
        final AtomicReference secondRef = new AtomicReference();
        final AtomicReference thirdRef = new AtomicReference();
        final AtomicReference fourthRef = new AtomicReference();
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        mediatorLiveData.addSource(firstSource, value -> postQuadFirst(firstRef, mediatorLiveData, mapper, secondRef, thirdRef, fourthRef, value));
        mediatorLiveData.addSource(secondSource, value -> postQuadSecond(secondRef, mediatorLiveData, mapper, firstRef, thirdRef, fourthRef, value));
        mediatorLiveData.addSource(thirdSource, value -> postQuadThird(thirdRef, mediatorLiveData, mapper, firstRef, secondRef, fourthRef, value));
        mediatorLiveData.addSource(fourthSource, value -> postQuadFourth(fourthRef, mediatorLiveData, mapper, firstRef, secondRef, thirdRef, value));
        return mediatorLiveData;
    }

    /**
     * Unlike the other combine methods this one is typed: the mapper takes a Triple<A, B, C> and
     * the result is LiveData<R>. The slots and mediator inside are raw, and the typing holds only
     * because each slot is fed from its matching source.
     */
    public static <A, B, C, R> LiveData<R> combineTriple(LiveData<A> firstSource, LiveData<B> secondSource, LiveData<C> thirdSource, final Mapper<Triple<A, B, C>, R> mapper) {
        final AtomicReference firstRef = new AtomicReference();
        final AtomicReference secondRef = new AtomicReference();
        final AtomicReference thirdRef = new AtomicReference();
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        mediatorLiveData.addSource(firstSource, value -> postTripleFirst(firstRef, mediatorLiveData, mapper, secondRef, thirdRef, value));
        mediatorLiveData.addSource(secondSource, value -> postTripleSecond(secondRef, mediatorLiveData, mapper, firstRef, thirdRef, value));
        mediatorLiveData.addSource(thirdSource, value -> postTripleThird(thirdRef, mediatorLiveData, mapper, firstRef, secondRef, value));
        return mediatorLiveData;
    }

    /**
     * Builds android.util.Pair values, which the mapper reads through Pair.first and Pair.second.
     * No value is posted until one of the two sources emits.
     */
    public static LiveData combinePair(LiveData firstSource, LiveData secondSource, final Mapper mapper) {
        final AtomicReference firstRef = new AtomicReference();
        final AtomicReference secondRef = new AtomicReference();
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        mediatorLiveData.addSource(firstSource, value -> postPairFirst(firstRef, mediatorLiveData, mapper, secondRef, value));
        mediatorLiveData.addSource(secondSource, value -> postPairSecond(secondRef, mediatorLiveData, mapper, firstRef, value));
        return mediatorLiveData;
    }

    /**
     * Example: if the second source has emitted "b" and the first now emits "a", the mapper gets
     * Pair("a", "b"). Before the second source emits, it gets Pair("a", null).
     */
    private static void postPairFirst(final AtomicReference firstRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference secondRef, Object value) {
        firstRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Pair(firstRef.get(), secondRef.get())));
    }

    private static void postPairSecond(final AtomicReference secondRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference firstRef, Object value) {
        secondRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Pair(firstRef.get(), secondRef.get())));
    }

    private static void postQuintSecond(final AtomicReference secondRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference firstRef, final AtomicReference thirdRef, final AtomicReference fourthRef, final AtomicReference fifthRef, Object value) {
        secondRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Quintuple(firstRef.get(), secondRef.get(), thirdRef.get(), fourthRef.get(), fifthRef.get())));
    }

    private static void postQuintThird(final AtomicReference thirdRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference firstRef, final AtomicReference secondRef, final AtomicReference fourthRef, final AtomicReference fifthRef, Object value) {
        thirdRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Quintuple(firstRef.get(), secondRef.get(), thirdRef.get(), fourthRef.get(), fifthRef.get())));
    }

    private static void postQuintFourth(final AtomicReference fourthRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference firstRef, final AtomicReference secondRef, final AtomicReference thirdRef, final AtomicReference fifthRef, Object value) {
        fourthRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Quintuple(firstRef.get(), secondRef.get(), thirdRef.get(), fourthRef.get(), fifthRef.get())));
    }

    private static void postQuintFifth(final AtomicReference fifthRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference firstRef, final AtomicReference secondRef, final AtomicReference thirdRef, final AtomicReference fourthRef, Object value) {
        fifthRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Quintuple(firstRef.get(), secondRef.get(), thirdRef.get(), fourthRef.get(), fifthRef.get())));
    }

    /**
     * Together with postTripleSecond and postTripleThird, this makes every emission produce a full
     * Triple from the current slots.
     */
    private static void postTripleFirst(final AtomicReference firstRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference secondRef, final AtomicReference thirdRef, Object value) {
        firstRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Triple(firstRef.get(), secondRef.get(), thirdRef.get())));
    }

    private static void postTripleSecond(final AtomicReference secondRef, final MediatorLiveData mediatorLiveData, final Mapper mapper, final AtomicReference firstRef, final AtomicReference thirdRef, Object value) {
        secondRef.set(value);
        mediatorLiveData.postValue(mapper.apply(new Triple(firstRef.get(), secondRef.get(), thirdRef.get())));
    }
}
