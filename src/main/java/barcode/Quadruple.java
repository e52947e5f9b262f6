package barcode;

import java.util.Objects;

/**
 * Holds four values and compares them position by position, allowing nulls.
 */
public class Quadruple {
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    public Quadruple(Object obj, Object obj2, Object obj3, Object obj4) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Quadruple)) {
            return false;
        }
        Quadruple quadruple = (Quadruple) obj;
        return Objects.equals(this.first, quadruple.first) && Objects.equals(this.second, quadruple.second) && Objects.equals(this.third, quadruple.third) && Objects.equals(this.fourth, quadruple.fourth);
    }

    @Override
    public int hashCode() {
        int i = 0;
        // XOR ignores order, so (a, b, c, d) and (b, a, c, d) hash the same without being equal.
        // Two equal values cancel out: (x, x, null, null) hashes to 0.
        int hashCode = (this.first == null ? 0 : this.first.hashCode()) ^ (this.second == null ? 0 : this.second.hashCode());
        int hashCode2 = this.third == null ? 0 : this.third.hashCode();
        Object obj = this.fourth;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hashCode ^ hashCode2 ^ i;
    }

    @Override
    public String toString() {
        return "Quadruple{" + this.first + " " + this.second + " " + this.third + " " + this.fourth + "}";
    }
}
