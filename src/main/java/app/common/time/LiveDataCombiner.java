/*
 * Merges two, three or four LiveData sources into one LiveData whose value is recomputed each time
 * any source emits. Each combine method keeps the latest value of every source in its own
 * AtomicReference and registers every source on a MediatorLiveData. Each emission goes through a
 * private helper that stores the new value, packs all current values into a Pair, Triple or Quad,
 * and posts the zip function's result. All helpers of one call share the same references, so a
 * source that has not emitted yet contributes null.
 */
package app.common.time;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.concurrent.atomic.AtomicReference;

public class LiveDataCombiner {
  /**
   * Returns a LiveData that emits zip(Quad(v, w, x, y)) after each emission of any of the four
   * sources; MediatorLiveData only subscribes to its sources while the returned LiveData has
   * active observers.
   */
  public static <V, W, X, Y, Z> LiveData<Z> combine4(final LiveData<V> v,
                                                          final LiveData<W> w,
                                                          final LiveData<X> x,
                                                          final LiveData<Y> y,
                                                          final functions.Predicate<Quad<V, W, X, Y>, Z> zip) {
    // These hold the last value seen from each source and start at null; all four source callbacks
    // below capture the same references, which is how one source's update sees the others' last
    // values.
    final AtomicReference<V> vRef = new AtomicReference<>();
    final AtomicReference<W> wRef = new AtomicReference<>();
    final AtomicReference<X> xRef = new AtomicReference<>();
    final AtomicReference<Y> yRef = new AtomicReference<>();
    final MediatorLiveData<Z> result = new MediatorLiveData<>();

    // Each source gets its own helper, so only its own reference is overwritten before the tuple
    // is rebuilt; passing the same LiveData for two arguments makes the second addSource throw,
    // because MediatorLiveData rejects a source that is added again with a different observer.
    result.addSource(v, value -> updateFirstQuad(vRef, result, zip, wRef, xRef, yRef, value));
    result.addSource(w, value -> updateSecondQuad(wRef, result, zip, vRef, xRef, yRef, value));
    result.addSource(x, value -> updateThirdQuad(xRef, result, zip, vRef, wRef, yRef, value));
    result.addSource(y, value -> updateFourthQuad(yRef, result, zip, vRef, wRef, xRef, value));

    return result;
  }

  /**
   * Three-source form of combine4, sharing the references in the same way and zipping a Triple.
   */
  public static <W, X, Y, Z> LiveData<Z> combine3(final LiveData<W> w,
                                                            final LiveData<X> x,
                                                            final LiveData<Y> y,
                                                            final functions.Predicate<Triple<W, X, Y>, Z> zip) {
    final AtomicReference<W> wRef = new AtomicReference<>();
    final AtomicReference<X> xRef = new AtomicReference<>();
    final AtomicReference<Y> yRef = new AtomicReference<>();
    final MediatorLiveData<Z> result = new MediatorLiveData<>();

    result.addSource(w, value -> updateFirstTriple(wRef, result, zip, xRef, yRef, value));
    result.addSource(x, value -> updateSecondTriple(xRef, result, zip, wRef, yRef, value));
    result.addSource(y, value -> updateThirdTriple(yRef, result, zip, wRef, xRef, value));

    return result;
  }

  /**
   * Two-source form using android.util.Pair; for example, if w emits 5 before x has emitted, zip
   * receives Pair(5, null), and when x then emits "a" it receives Pair(5, "a").
   */
  public static <W, X, Y> LiveData<Y> combine2(final LiveData<W> w,
                                                            final LiveData<X> x,
                                                            final functions.Predicate<Pair<W, X>, Y> zip) {
    final AtomicReference<W> wRef = new AtomicReference<>();
    final AtomicReference<X> xRef = new AtomicReference<>();
    final MediatorLiveData<Y> result = new MediatorLiveData<>();
    result.addSource(w, value -> updateFirstPair(wRef, result, zip, xRef, value));
    result.addSource(x, value -> updateSecondPair(xRef, result, zip, wRef, value));
    return result;
  }

  /**
   * Stores the new first value before building the pair so that the pair includes it; postValue
   * hands the result to the main thread, and if several posts arrive before it runs, only the last
   * one is delivered.
   */
  private static <V, W, Z> void updateFirstPair(AtomicReference<V> vRef, MediatorLiveData<Z> result, functions.Predicate<Pair<V, W>, Z> zip, AtomicReference<W> wRef, V value) {
    vRef.set(value); result.postValue(zip.apply(new Pair<>(vRef.get(), wRef.get())));
  }

  private static <V, W, Z> void updateSecondPair(AtomicReference<W> wRef, MediatorLiveData<Z> result, functions.Predicate<Pair<V, W>, Z> zip, AtomicReference<V> vRef, W value) {
    wRef.set(value); result.postValue(zip.apply(new Pair<>(vRef.get(), wRef.get())));
  }

  /**
   * The triple helpers follow the pair pattern: each overwrites only its own slot and reads the
   * other two as last stored, which may be null.
   */
  private static <V, W, X, Z> void updateFirstTriple(AtomicReference<V> vRef, MediatorLiveData<Z> result, functions.Predicate<Triple<V, W, X>, Z> zip, AtomicReference<W> wRef, AtomicReference<X> xRef, V value) {
    vRef.set(value); result.postValue(zip.apply(new Triple<>(vRef.get(), wRef.get(), xRef.get())));
  }

  private static <V, W, X, Z> void updateSecondTriple(AtomicReference<W> wRef, MediatorLiveData<Z> result, functions.Predicate<Triple<V, W, X>, Z> zip, AtomicReference<V> vRef, AtomicReference<X> xRef, W value) {
    wRef.set(value); result.postValue(zip.apply(new Triple<>(vRef.get(), wRef.get(), xRef.get())));
  }

  private static <V, W, X, Z> void updateThirdTriple(AtomicReference<X> xRef, MediatorLiveData<Z> result, functions.Predicate<Triple<V, W, X>, Z> zip, AtomicReference<V> vRef, AtomicReference<W> wRef, X value) {
    xRef.set(value); result.postValue(zip.apply(new Triple<>(vRef.get(), wRef.get(), xRef.get())));
  }

  private static <V, W, X, Y, Z> void updateFirstQuad(AtomicReference<V> vRef,
                                                     MediatorLiveData<Z> result,
                                                     functions.Predicate<Quad<V, W, X, Y>, Z> zip,
                                                     AtomicReference<W> wRef,
                                                     AtomicReference<X> xRef,
                                                     AtomicReference<Y> yRef,
                                                     V value) {
    // The set must come before the Quad is built; reading first would zip this source's previous
    // value.
    vRef.set(value);
    result.postValue(zip.apply(new Quad<>(vRef.get(), wRef.get(), xRef.get(), yRef.get())));
  }

  private static <V, W, X, Y, Z> void updateSecondQuad(AtomicReference<W> wRef,
                                                     MediatorLiveData<Z> result,
                                                     functions.Predicate<Quad<V, W, X, Y>, Z> zip,
                                                     AtomicReference<V> vRef,
                                                     AtomicReference<X> xRef,
                                                     AtomicReference<Y> yRef,
                                                     W value) {
    wRef.set(value);
    result.postValue(zip.apply(new Quad<>(vRef.get(), wRef.get(), xRef.get(), yRef.get())));
  }

  private static <V, W, X, Y, Z> void updateThirdQuad(AtomicReference<X> xRef,
                                                     MediatorLiveData<Z> result,
                                                     functions.Predicate<Quad<V, W, X, Y>, Z> zip,
                                                     AtomicReference<V> vRef,
                                                     AtomicReference<W> wRef,
                                                     AtomicReference<Y> yRef,
                                                     X value) {
    xRef.set(value);
    result.postValue(zip.apply(new Quad<>(vRef.get(), wRef.get(), xRef.get(), yRef.get())));
  }

  private static <V, W, X, Y, Z> void updateFourthQuad(AtomicReference<Y> yRef,
                                                      MediatorLiveData<Z> result,
                                                      functions.Predicate<Quad<V, W, X, Y>, Z> zip,
                                                      AtomicReference<V> vRef,
                                                      AtomicReference<W> wRef,
                                                      AtomicReference<X> xRef,
                                                      Y value) {
    yRef.set(value);
    result.postValue(zip.apply(new Quad<>(vRef.get(), wRef.get(), xRef.get(), yRef.get())));
  }
}
