/*
 * Immutable generic three-value tuple with null-tolerant, field-by-field equality, used as the
 * input to combineTriple's mapper.
 */
package barcode;

import java.util.Objects;

public class Triple<A, B, C> {

    public final A first;
    public final B second;
    public final C third;

    public Triple(A a, B b, C c) {
        first = a;
        second = b;
        third = c;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (!(otherObj instanceof Triple)) {
            return false;
        }
        Triple other = (Triple) otherObj;
        return Objects.equals(first, other.first)
                && Objects.equals(second, other.second)
                && Objects.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        // These locals shadow the fields, so this. selects the field. XOR of the three hashes,
        // with null as 0, makes the hash independent of field order.
        int first = (this.first == null) ? 0 : this.first.hashCode();
        int second = (this.second == null) ? 0 : this.second.hashCode();
        int third = (this.third == null) ? 0 : this.third.hashCode();
        return first ^ second ^ third;
    }

    @Override
    public String toString() {
        return "Triple{" + first + " " + second + " " + third + "}";
    }

}
