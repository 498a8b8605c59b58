/* Stand-in for QMUI 1.x QMUITopBar (not served here): a plain RelativeLayout with a centred title,
   buttons stacked in from the left and right edges, and the views it is given. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A top bar: one title in the middle, and buttons or views added from each edge inwards. The
 * first left item sits at the left edge, each later one to the right of the one before; right
 * items mirror this from the right edge.
 */
public class QMUITopBar extends RelativeLayout {

    private static final int TEXT_COLOR = 0xFFFFFFFF;

    private TextView mTitleView;
    private int mLastLeftViewId = View.NO_ID;
    private int mLastRightViewId = View.NO_ID;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(56));
        // The bar takes the status bar's height as top padding when the window lets content
        // draw under it (see QMUIStatusBarHelper.translucent).
        setFitsSystemWindows(true);
    }

    /**
     * The bar is 56dp tall (plus its top padding) unless its layout fixes the height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(56) + getPaddingTop(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the title text, creating the centred title view on first use.
     */
    public TextView setTitle(String title) {
        TextView titleView = ensureTitleView();
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        return titleView;
    }

    /**
     * Sets the title from a string resource.
     */
    public TextView setTitle(int resId) {
        return setTitle(getContext().getString(resId));
    }

    /**
     * Adds a back arrow button at the left; the caller sets its click listener.
     */
    public ImageButton addLeftBackImageButton() {
        ImageButton button = newImageButton();
        button.setImageDrawable(new BackArrowDrawable(dp(24), TEXT_COLOR));
        button.setContentDescription("back");
        button.setId(View.generateViewId());
        addLeftView(button);
        return button;
    }

    /**
     * Adds an image button with the given drawable and view id next to the left items.
     */
    public ImageButton addLeftImageButton(int drawableResId, int viewId) {
        ImageButton button = newImageButton();
        button.setImageResource(drawableResId);
        button.setId(viewId);
        addLeftView(button);
        return button;
    }

    /**
     * Adds an image button with the given drawable and view id next to the right items.
     */
    public ImageButton addRightImageButton(int drawableResId, int viewId) {
        ImageButton button = newImageButton();
        button.setImageResource(drawableResId);
        addRightView(button, viewId, newItemParams());
        return button;
    }

    /**
     * Adds a text button with the given string and view id next to the right items.
     */
    public Button addRightTextButton(int stringResId, int viewId) {
        Button button = new Button(getContext());
        button.setText(stringResId);
        button.setAllCaps(false);
        button.setTextColor(TEXT_COLOR);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setGravity(Gravity.CENTER);
        addRightView(button, viewId, newItemParams());
        return button;
    }

    /**
     * Adds a view next to the right items with the given id. The caller's params are kept, with
     * the rules that place the view in the right-hand row added to them.
     */
    public void addRightView(View view, int viewId, RelativeLayout.LayoutParams layoutParams) {
        view.setId(viewId);
        if (mLastRightViewId == View.NO_ID) {
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            layoutParams.addRule(ALIGN_PARENT_END);
        } else {
            layoutParams.addRule(LEFT_OF, mLastRightViewId);
            layoutParams.addRule(START_OF, mLastRightViewId);
        }
        mLastRightViewId = viewId;
        addView(view, layoutParams);
    }

    private void addLeftView(View view) {
        RelativeLayout.LayoutParams lp = newItemParams();
        if (mLastLeftViewId == View.NO_ID) {
            lp.addRule(ALIGN_PARENT_LEFT);
            lp.addRule(ALIGN_PARENT_START);
        } else {
            lp.addRule(RIGHT_OF, mLastLeftViewId);
            lp.addRule(END_OF, mLastLeftViewId);
        }
        mLastLeftViewId = view.getId();
        addView(view, lp);
    }

    private TextView ensureTitleView() {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext());
            mTitleView.setTextColor(TEXT_COLOR);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTitleView.setSingleLine(true);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            // Room for a button or two on each side.
            lp.leftMargin = dp(72);
            lp.rightMargin = dp(72);
            addView(mTitleView, lp);
        }
        return mTitleView;
    }

    private ImageButton newImageButton() {
        ImageButton button = new ImageButton(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setMinimumWidth(dp(48));
        return button;
    }

    private RelativeLayout.LayoutParams newItemParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A "<" chevron drawn with a stroke, used for the back button.
     */
    private static class BackArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mSize;

        BackArrowDrawable(int size, int color) {
            mSize = size;
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Math.max(2f, size / 12f));
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            mPath.reset();
            mPath.moveTo(left + w * 0.65f, top + h * 0.2f);
            mPath.lineTo(left + w * 0.35f, top + h * 0.5f);
            mPath.lineTo(left + w * 0.65f, top + h * 0.8f);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return mSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
