// Stand-in for the shizhefei indicator library (not served by any registry): tab text colour and size per selection.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {

    private int selectColor = 0xFF000000;
    private int unSelectColor = 0xFF000000;
    private float selectSize = -1;
    private float unSelectSize = -1;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** Sizes are in sp. */
    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** Applies the selected or unselected look to a tab view that is a TextView. */
    public void onTransition(View tabView, boolean selected) {
        if (!(tabView instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) tabView;
        textView.setTextColor(selected ? selectColor : unSelectColor);
        float size = selected ? selectSize : unSelectSize;
        if (size > 0) {
            textView.setTextSize(size);
        }
    }
}
