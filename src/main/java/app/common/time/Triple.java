/*
 * Immutable holder of three values, used as the zipped tuple when three sources are combined;
 * equality is field by field and null-safe.
 */
package app.common.time;

import java.util.Objects;

public class Triple<F, S, T> {
  public final F first;
  public final S second;
  public final T third;

  public Triple(F first, S second, T third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Triple)) return false;
    Triple that = (Triple) o;
    return Objects.equals(this.first, that.first)
        && Objects.equals(this.second, that.second)
        && Objects.equals(this.third, that.third);
  }

  @Override
  public int hashCode() {
    // Component order does not affect the hash because the three hashes are XORed, with null
    // counted as 0.
    return (first == null ? 0 : first.hashCode()) ^
        (second == null ? 0 : second.hashCode()) ^
        (third == null ? 0 : third.hashCode());
  }

  @Override
  public String toString() {
    return "Triple{" + first + " " + second + " " + third + "}";
  }
}
