/* Stand-in for WheelPicker 1.x (com.itheima.wheelpicker, not served here): a plain wheel view over a data list. */
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of a list as a vertical wheel: the current item in the middle, its neighbours
 * above and below. Dragging moves the selection by whole items (wrapping round when cyclic).
 */
public class WheelPicker extends View {

    /** Told when the selection settles on an item. */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List data = new ArrayList();
    private int visibleItemCount = 7;
    private int currentItemPosition;
    private boolean cyclic;
    private boolean atmospheric;
    private int itemTextColor = Color.GRAY;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f,
                getResources().getDisplayMetrics()));
    }

    /** Sets the items; the selection is kept when still in range, else moved to the last item. */
    public void setData(List data) {
        this.data = data != null ? data : new ArrayList();
        if (currentItemPosition > this.data.size() - 1) {
            currentItemPosition = Math.max(0, this.data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    /** Returns the items. */
    public List getData() {
        return data;
    }

    /** Sets how many rows show; an even count is raised to the next odd one. */
    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    /** Sets whether the wheel wraps from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Sets whether rows fade out towards the edges. */
    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    /** Sets the item text colour. */
    public void setItemTextColor(int color) {
        this.itemTextColor = color;
        invalidate();
    }

    /** Selects the item at position, kept within the list. */
    public void setSelectedItemPosition(int position) {
        position = Math.min(position, data.size() - 1);
        currentItemPosition = Math.max(position, 0);
        dragOffset = 0f;
        invalidate();
    }

    /** Returns the position the wheel currently rests on. */
    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    /** Sets the listener told when a drag settles on an item. */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private float itemHeight() {
        return Math.max(1f, paint.getTextSize() * 1.8f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = paint.measureText("0000");
        for (Object item : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(String.valueOf(item)));
        }
        int w = (int) (maxWidth + getPaddingLeft() + getPaddingRight() + paint.getTextSize());
        int h = (int) (itemHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private int wrap(int position) {
        int size = data.size();
        return ((position % size) + size) % size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int half = visibleItemCount / 2 + 1;
        int shift = Math.round(dragOffset / itemHeight);
        float rest = dragOffset - shift * itemHeight;
        for (int i = -half; i <= half; i++) {
            int position = currentItemPosition - shift + i;
            if (cyclic) {
                position = wrap(position);
            } else if (position < 0 || position >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + rest;
            paint.setColor(itemTextColor);
            if (atmospheric) {
                float distance = Math.min(1f, Math.abs(y - centerY) / (centerY + 1f));
                paint.setAlpha((int) (255 * (1f - distance * 0.8f)));
            }
            float baseline = y - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(String.valueOf(data.get(position)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0f;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int steps = Math.round((event.getY() - downY) / itemHeight());
                dragOffset = 0f;
                if (steps == 0) {
                    performClick();
                }
                moveBy(-steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0f;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveBy(int steps) {
        int target = currentItemPosition + steps;
        target = cyclic ? wrap(target) : Math.max(0, Math.min(data.size() - 1, target));
        boolean changed = target != currentItemPosition;
        currentItemPosition = target;
        invalidate();
        if (changed && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(target), target);
        }
    }
}
