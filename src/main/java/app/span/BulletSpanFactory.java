/*
 * Wraps the BulletSpan constructor that takes gap width, colour and bullet radius.
 */
package app.span;

import android.text.style.BulletSpan;

public abstract class BulletSpanFactory {

    public static BulletSpan createBulletSpan(
            int gap, int color, int radius) {
        return new BulletSpan(gap, color, radius);
    }
}
