/* Stand-in for MPAndroidChart 3.0.x Legend (not served here): keeps the legend's placement and style. */
package com.github.mikephil.charting.components;

/**
 * Where and how the legend (one colour box and label per data set) is drawn.
 */
public class Legend extends ComponentBase {

    /** Older combined placement values, mapped onto the alignments. */
    public enum LegendPosition {
        RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE,
        LEFT_OF_CHART, LEFT_OF_CHART_CENTER, LEFT_OF_CHART_INSIDE,
        BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER,
        ABOVE_CHART_LEFT, ABOVE_CHART_RIGHT, ABOVE_CHART_CENTER,
        PIECHART_CENTER
    }

    /** Horizontal placement. */
    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    /** Vertical placement. */
    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    /** Whether the items run side by side or one under another. */
    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside;
    private boolean wordWrapEnabled;

    /** Sets alignments, orientation and inside flag from one combined placement value. */
    @Deprecated
    public void setPosition(LegendPosition position) {
        String name = position.name();
        if (position == LegendPosition.PIECHART_CENTER) {
            horizontalAlignment = LegendHorizontalAlignment.CENTER;
            verticalAlignment = LegendVerticalAlignment.CENTER;
            orientation = LegendOrientation.VERTICAL;
            drawInside = true;
            return;
        }
        if (name.startsWith("RIGHT_OF") || name.startsWith("LEFT_OF")) {
            horizontalAlignment = name.startsWith("RIGHT_OF")
                    ? LegendHorizontalAlignment.RIGHT : LegendHorizontalAlignment.LEFT;
            verticalAlignment = name.endsWith("_CENTER")
                    ? LegendVerticalAlignment.CENTER : LegendVerticalAlignment.TOP;
            orientation = LegendOrientation.VERTICAL;
        } else {
            horizontalAlignment = name.endsWith("_LEFT") ? LegendHorizontalAlignment.LEFT
                    : name.endsWith("_RIGHT") ? LegendHorizontalAlignment.RIGHT
                    : LegendHorizontalAlignment.CENTER;
            verticalAlignment = name.startsWith("ABOVE")
                    ? LegendVerticalAlignment.TOP : LegendVerticalAlignment.BOTTOM;
            orientation = LegendOrientation.HORIZONTAL;
        }
        drawInside = name.endsWith("_INSIDE");
    }

    /** Sets the horizontal placement. */
    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        this.horizontalAlignment = value;
    }

    /** Returns the horizontal placement. */
    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    /** Sets the vertical placement. */
    public void setVerticalAlignment(LegendVerticalAlignment value) {
        this.verticalAlignment = value;
    }

    /** Returns the vertical placement. */
    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    /** Sets the item orientation. */
    public void setOrientation(LegendOrientation value) {
        this.orientation = value;
    }

    /** Returns the item orientation. */
    public LegendOrientation getOrientation() {
        return orientation;
    }

    /** Returns whether the legend is drawn inside the chart area. */
    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    /** Sets whether horizontal items wrap onto further rows when they do not fit. */
    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    /** Returns whether items wrap. */
    public boolean isWordWrapEnabled() {
        return wordWrapEnabled;
    }
}
