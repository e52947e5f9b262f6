/*
 * Base type giving loyalty sections a public title and a category string.
 */
package app.model.loyalty;

public class LabeledText {
    public String title;
    public String category;
}
