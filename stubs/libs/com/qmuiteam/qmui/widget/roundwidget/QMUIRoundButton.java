/* Stand-in for QMUI 1.x QMUIRoundButton (not served here): a plain Button whose background is a
   filled shape with fully rounded ends. */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button drawn as a pill: the corner radius is half the shorter side. A plain colour given as
 * the layout's background, or later through {@link #setBackgroundColor(int)}, fills the shape.
 */
public class QMUIRoundButton extends Button {

    private GradientDrawable mRoundBackground;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fill = Color.TRANSPARENT;
        Drawable given = getBackground();
        if (given instanceof ColorDrawable) {
            fill = ((ColorDrawable) given).getColor();
        }
        mRoundBackground = new GradientDrawable();
        mRoundBackground.setShape(GradientDrawable.RECTANGLE);
        mRoundBackground.setColor(fill);
        setBackground(mRoundBackground);
    }

    /**
     * Fills the rounded shape with the colour instead of replacing it with a square one.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (mRoundBackground == null) {
            super.setBackgroundColor(color);
            return;
        }
        mRoundBackground.setColor(color);
        if (getBackground() != mRoundBackground) {
            setBackground(mRoundBackground);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRoundBackground.setCornerRadius(Math.min(w, h) / 2f);
    }
}
