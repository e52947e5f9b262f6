/*
 * Declares one equality test over two AttractionSearchAdapter values, inherited by
 * TypeSystemContext.
 */
package typesystem;

public interface TypeEqualityChecker {
    boolean isEqual(AttractionSearchAdapter a, AttractionSearchAdapter b);
}
