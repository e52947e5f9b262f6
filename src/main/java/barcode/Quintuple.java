/*
 * Immutable generic holder of five values, built as the tuple handed to a combine mapper. It
 * compares equal field by field and hashes from all five fields.
 */
package barcode;

import java.util.Objects;

public class Quintuple<A, B, C, D, E> {
    public final A first;
    public final E fifth;
    public final D fourth;
    public final B second;
    public final C third;

    public Quintuple(A first, B second, C third, D fourth, E fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Quintuple)) {
            return false;
        }
        // The wildcard cast lets fields of any type be compared; Objects.equals treats two null
        // fields as equal.
        Quintuple<?, ?, ?, ?, ?> quintuple = (Quintuple<?, ?, ?, ?, ?>) obj;
        return Objects.equals(this.first, quintuple.first) && Objects.equals(this.second, quintuple.second) && Objects.equals(this.third, quintuple.third) && Objects.equals(this.fourth, quintuple.fourth) && Objects.equals(this.fifth, quintuple.fifth);
    }

    @Override
    public int hashCode() {
        // XORs the five field hashes, with null as 0. Equal values in two slots cancel, so ("x",
        // "x", null, null, null) hashes to 0, the same as an all-null Quintuple.
        int fifthHash = 0;
        int firstSecondHash = (this.first == null ? 0 : this.first.hashCode()) ^ (this.second == null ? 0 : this.second.hashCode());
        int firstThreeHash = firstSecondHash ^ (this.third == null ? 0 : this.third.hashCode());
        int fourthHash = this.fourth == null ? 0 : this.fourth.hashCode();
        Object fifthValue = this.fifth;
        if (fifthValue != null) {
            fifthHash = fifthValue.hashCode();
        }
        return firstThreeHash ^ fourthHash ^ fifthHash;
    }

    @Override
    public String toString() {
        // Fields are separated by single spaces, and a null field prints as "null".
        return "Quintuple{" + this.first + " " + this.second + " " + this.third + " " + this.fourth + " " + this.fifth + "}";
    }
}
