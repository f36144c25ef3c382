// Stand-in for the shizhefei indicator library (not served by any registry): the bar under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    /** height is in dp. */
    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = (int) (height * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Draws the bar along the bottom edge of the given tab bounds. */
    public void draw(Canvas canvas, int left, int right, int bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
