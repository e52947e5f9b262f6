/*
 * Immutable holder of four values of independent types, compared field by field with null-safe
 * equality.
 */
package app.common.time;

import java.util.Objects;

public class Quad<F, S, T, K> {
  public final F first;
  public final S second;
  public final T third;
  public final K fourth;

  public Quad(F first, S second, T third, K fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public boolean equals(Object o) {
    // The instanceof test makes null return false; the raw cast ignores type parameters, so only
    // the component values decide equality.
    if (!(o instanceof Quad)) return false;
    Quad that = (Quad) o;
    return Objects.equals(this.first, that.first)
        && Objects.equals(this.second, that.second)
        && Objects.equals(this.third, that.third)
        && Objects.equals(this.fourth, that.fourth);
  }

  @Override
  public int hashCode() {
    // XOR of the component hashes with null counted as 0, so swapping two components, as in (a, b,
    // c, d) and (b, a, c, d), gives the same hash.
    return (first == null ? 0 : first.hashCode()) ^
        (second == null ? 0 : second.hashCode()) ^
        (third == null ? 0 : third.hashCode()) ^
        (fourth == null ? 0 : fourth.hashCode());
  }

  @Override
  public String toString() {
    return "Triple{" + first + " " + second + " " + third + " " + fourth + "}";
  }
}
