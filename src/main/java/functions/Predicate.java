package functions;

/**
 * A function from A to B (mappers and filters of the resource live data and list helpers).
 */
public interface Predicate<A, B> {
    B apply(A a);
}
