/* Stand-in for MPAndroidChart 3.0.x Description (not served here): the chart's description text. */
package com.github.mikephil.charting.components;

/**
 * The small description text drawn in the chart's lower right corner when enabled.
 */
public class Description extends ComponentBase {

    private String text = "Description Label";

    /** Sets the description text. */
    public void setText(String text) {
        this.text = text;
    }

    /** Returns the description text. */
    public String getText() {
        return text;
    }
}
