/* Stand-in for haibin CalendarView 3.x (not served here): a plain month grid that keeps its colours and selection. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Shows one month as a grid under a week-day header (weeks start on Sunday). Tapping a day
 * selects it and tells the listener; a horizontal swipe shows the previous or next month.
 * Today is selected at first.
 */
public class CalendarView extends FrameLayout {

    /** Told about selected days. */
    public interface OnCalendarSelectListener {
        /** A day outside the supported range (1971 to 2055) was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected; isClick is true when by a tap. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar today = new Calendar();
    private Calendar selected = new Calendar();
    private int shownYear;
    private int shownMonth;
    private OnCalendarSelectListener listener;

    private int monthBackground = Color.WHITE;
    private int weekBackground = Color.WHITE;
    private int lineBackground = Color.LTGRAY;
    private int weekTextColor = Color.DKGRAY;
    private int currentDayTextColor = Color.RED;
    private int curMonthTextColor = Color.BLACK;
    private int otherMonthTextColor = Color.LTGRAY;
    private int selectedThemeColor = Color.rgb(0x33, 0x99, 0xff);
    private int selectedTextColor = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = copy(today.getYear(), today.getMonth(), today.getDay());
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static Calendar copy(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    /** Returns today's year. */
    public int getCurYear() {
        return today.getYear();
    }

    /** Returns today's month, 1 to 12. */
    public int getCurMonth() {
        return today.getMonth();
    }

    /** Returns today's day of the month. */
    public int getCurDay() {
        return today.getDay();
    }

    /** Sets the listener told about selected days. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /** Sets the month area, week header and divider line colours. */
    public void setBackground(int monthLayoutBackground, int weekBackground, int lineBg) {
        this.monthBackground = monthLayoutBackground;
        this.weekBackground = weekBackground;
        this.lineBackground = lineBg;
        invalidate();
    }

    /** Sets the week header background and text colours. */
    public void setWeeColor(int weekBackground, int weekTextColor) {
        this.weekBackground = weekBackground;
        this.weekTextColor = weekTextColor;
        invalidate();
    }

    /** Sets the day text colours (the lunar ones are kept for API parity; no lunar text is shown). */
    public void setTextColor(int currentDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        this.currentDayTextColor = currentDayTextColor;
        this.curMonthTextColor = curMonthTextColor;
        this.otherMonthTextColor = otherMonthTextColor;
        invalidate();
    }

    /** Sets the selected day's circle and text colours (the lunar one is not shown). */
    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        this.selectedThemeColor = selectedThemeColor;
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    /** Returns the day of grid cell index (0 to 41) of the shown month. */
    private Calendar dayOfCell(int index) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, index - lead);
        return copy(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private float headerHeight() {
        return getResources().getDisplayMetrics().density * 40f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (headerHeight() + getResources().getDisplayMetrics().density * 6 * 48f);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float header = headerHeight();
        float cellW = width / 7f;
        float cellH = (getHeight() - header) / 6f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(weekBackground);
        canvas.drawRect(0, 0, width, header, paint);
        paint.setColor(monthBackground);
        canvas.drawRect(0, header, width, getHeight(), paint);
        paint.setColor(lineBackground);
        canvas.drawRect(0, header - 1, width, header, paint);
        paint.setTextSize(header * 0.35f);
        paint.setColor(weekTextColor);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * (i + 0.5f), header * 0.62f, paint);
        }
        paint.setTextSize(Math.min(cellW, cellH) * 0.35f);
        for (int i = 0; i < 42; i++) {
            Calendar day = dayOfCell(i);
            float cx = cellW * (i % 7 + 0.5f);
            float cy = header + cellH * (i / 7 + 0.5f);
            int color = day.getMonth() == shownMonth ? curMonthTextColor : otherMonthTextColor;
            if (day.equals(today)) {
                color = currentDayTextColor;
            }
            if (day.equals(selected)) {
                paint.setColor(selectedThemeColor);
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, paint);
                color = selectedTextColor;
            }
            paint.setColor(color);
            canvas.drawText(String.valueOf(day.getDay()), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float slop = getResources().getDisplayMetrics().density * 40f;
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    showMonth(dx < 0 ? 1 : -1);
                } else {
                    tapAt(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void showMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        if (index / 12 < MIN_YEAR || index / 12 > MAX_YEAR) {
            return;
        }
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        invalidate();
    }

    private void tapAt(float x, float y) {
        float header = headerHeight();
        if (y < header || getWidth() <= 0 || getHeight() <= header) {
            return;
        }
        int column = Math.min(6, (int) (x / (getWidth() / 7f)));
        int row = Math.min(5, (int) ((y - header) / ((getHeight() - header) / 6f)));
        Calendar day = dayOfCell(row * 7 + column);
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            if (listener != null) {
                listener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        invalidate();
        if (listener != null) {
            listener.onCalendarSelect(day, true);
        }
    }
}
