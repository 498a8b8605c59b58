/* Stand-in for QMUI 1.x QMUIProgressBar (not served here): a plain View that draws a horizontal
   bar filled to progress / maxValue, with the text from its text generator in the middle. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rectangular progress bar. The value is clamped to 0..maxValue; no animation.
 */
public class QMUIProgressBar extends View {

    /**
     * Supplies the text drawn on the bar for the current value.
     */
    public interface QMUIProgressBarTextGenerator {
        String generateText(QMUIProgressBar progressBar, int value, int maxValue);
    }

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private int mMaxValue = 100;
    private int mValue;
    private QMUIProgressBarTextGenerator mTextGenerator;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(0xFFE5E5E5);
        mProgressPaint.setColor(0xFF3E8EF7);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sets the value that fills the whole bar.
     */
    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        mValue = clamp(mValue);
        invalidate();
    }

    /**
     * Sets the current value, clamped to 0..maxValue.
     */
    public void setProgress(int progress) {
        mValue = clamp(progress);
        invalidate();
    }

    /**
     * Sets the source of the text shown on the bar; null shows no text.
     */
    public void setQMUIProgressBarTextGenerator(QMUIProgressBarTextGenerator textGenerator) {
        mTextGenerator = textGenerator;
        invalidate();
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, mMaxValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (mTextPaint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        mRect.set(left, top, right, bottom);
        canvas.drawRect(mRect, mBackgroundPaint);
        if (mMaxValue > 0 && mValue > 0) {
            mRect.right = left + (right - left) * mValue / mMaxValue;
            canvas.drawRect(mRect, mProgressPaint);
        }
        if (mTextGenerator != null) {
            String text = mTextGenerator.generateText(this, mValue, mMaxValue);
            if (text != null) {
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(text, (left + right) / 2f, baseline, mTextPaint);
            }
        }
    }
}
