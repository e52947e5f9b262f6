/*
 * Adds no members to ActivityHelper; getOriginalTypeParameter in TypeSystemContext takes this
 * type.
 */
package typesystem;

public interface TypeBound extends ActivityHelper {
}
