/* Stand-in for QMUI 1.x QMUISpanTouchFixTextView (not served here): a plain TextView whose
   clickable spans get clicks while touches elsewhere still reach the parent. */
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;

/**
 * A text view for text with clickable spans. After {@link #setMovementMethodDefault()} a tap on a
 * span clicks it; a tap anywhere else is not taken by this view, so a clickable parent (a list
 * row, say) still gets it.
 */
public class QMUISpanTouchFixTextView extends TextView {

    private QMUITouchableSpan mPressedSpan;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets clickable spans in the text receive taps.
     */
    public void setMovementMethodDefault() {
        boolean clickable = isClickable();
        boolean longClickable = isLongClickable();
        boolean focusable = isFocusable();
        setMovementMethod(LinkMovementMethod.getInstance());
        // setMovementMethod makes the view clickable and focusable; put back what it was so
        // taps outside the spans are left to the parent.
        setClickable(clickable);
        setLongClickable(longClickable);
        setFocusable(focusable);
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ClickableSpan span = findSpan(event);
                if (span == null && !isClickable() && !isLongClickable()) {
                    // Not on a span: leave the whole gesture to the parent.
                    return false;
                }
                setPressedSpan(span instanceof QMUITouchableSpan ? (QMUITouchableSpan) span : null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressedSpan(null);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void setPressedSpan(QMUITouchableSpan span) {
        if (mPressedSpan == span) {
            return;
        }
        if (mPressedSpan != null) {
            mPressedSpan.setPressed(false);
        }
        mPressedSpan = span;
        if (span != null) {
            span.setPressed(true);
        }
        invalidate();
    }

    private ClickableSpan findSpan(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (getMovementMethod() == null || !(text instanceof Spannable) || layout == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spannable) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
