/* Stand-in for haibin CalendarView 3.x Calendar (not served here): a plain year/month/day bean. */
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * One calendar day: year, month (1 to 12) and day of the month.
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;

    /** Returns the year. */
    public int getYear() {
        return year;
    }

    /** Sets the year. */
    public void setYear(int year) {
        this.year = year;
    }

    /** Returns the month, 1 to 12. */
    public int getMonth() {
        return month;
    }

    /** Sets the month, 1 to 12. */
    public void setMonth(int month) {
        this.month = month;
    }

    /** Returns the day of the month. */
    public int getDay() {
        return day;
    }

    /** Sets the day of the month. */
    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
