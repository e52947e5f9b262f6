package app.ptn.binding;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.fenbetec.mtrmobile.tools.AppUtils;

public class OffsetBitmapDrawable extends BitmapDrawable {
    @Override
    public void draw (Canvas canvas) {
        // The halves use integer division. Example: canvas 41 and drawable 20 give 20 and 10, a
        // shift of -10 plus scaled 2.
        int canvasHeight = canvas.getHeight();
        int drawableHeight = getIntrinsicHeight();
        int canvasCenter = canvasHeight / 2;
        int drawableCenter = drawableHeight / 2;

        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();

        // shift up by half the canvas height, down by half the drawable height plus 2 scaled units
        canvas.translate(0, -canvasCenter + drawableCenter + AppUtils.scaleIntToPixels(2));
        super.draw(canvas);

        canvas.restore();
    }

    /**
     * @see BitmapDrawable#BitmapDrawable(Resources, Bitmap)
     */
    public OffsetBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

}
