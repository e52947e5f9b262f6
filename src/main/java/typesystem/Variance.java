/*
 * Lists three projection variances; toString returns each constant's keyword, "in" or "out", and
 * nothing for INV.
 */
package typesystem;

/**
 * Projection variance.
 */
public enum Variance {
    IN("in"),
    OUT("out"),
    INV("");

    private final String presentation;

    Variance(String presentation) {
        this.presentation = presentation;
    }

    @Override
    public String toString() {
        return presentation;
    }
}
