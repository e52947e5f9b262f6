/*
 * Immutable holder of four untyped values, built as the tuple passed to a mapper, with value
 * equality over all four fields.
 */
package barcode;

import java.util.Objects;

public class Quadruple {
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    public Quadruple(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public boolean equals(Object obj) {
        // This also rejects null, since instanceof is false for null; subclasses pass the check.
        if (!(obj instanceof Quadruple)) {
            return false;
        }
        Quadruple quadruple = (Quadruple) obj;
        return Objects.equals(this.first, quadruple.first) && Objects.equals(this.second, quadruple.second) && Objects.equals(this.third, quadruple.third) && Objects.equals(this.fourth, quadruple.fourth);
    }

    @Override
    public int hashCode() {
        // XORs the four field hashes, with null counting as 0, so position is ignored: (a, b, c,
        // d) and (b, a, c, d) hash alike, while equals still tells them apart.
        int fourthHash = 0;
        int firstSecondHash = (this.first == null ? 0 : this.first.hashCode()) ^ (this.second == null ? 0 : this.second.hashCode());
        int thirdHash = this.third == null ? 0 : this.third.hashCode();
        Object fourthValue = this.fourth;
        if (fourthValue != null) {
            fourthHash = fourthValue.hashCode();
        }
        return firstSecondHash ^ thirdHash ^ fourthHash;
    }

    @Override
    public String toString() {
        return "Quadruple{" + this.first + " " + this.second + " " + this.third + " " + this.fourth + "}";
    }
}
