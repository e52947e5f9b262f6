package util;

/**
 * Maps one value to another; LiveDataCombiner applies it to the tuple of the latest source values.
 */
public interface Mapper<T, R> {
    R apply(T value);
}
