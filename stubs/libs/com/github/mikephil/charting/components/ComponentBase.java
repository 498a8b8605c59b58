/* Stand-in for MPAndroidChart 3.0.x ComponentBase (not served here): shared settings of chart parts. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Enabled flag, text size (dp) and text colour shared by axes, legend and description.
 */
public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    /** Sets whether this part is drawn. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Returns whether this part is drawn. */
    public boolean isEnabled() {
        return enabled;
    }

    /** Sets the text size in dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        textSize = Math.max(6f, Math.min(24f, size));
    }

    /** Returns the text size in dp. */
    public float getTextSize() {
        return textSize;
    }

    /** Sets the text colour. */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** Returns the text colour. */
    public int getTextColor() {
        return textColor;
    }
}
