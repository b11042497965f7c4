/*
 * Turns the inherited instant into cached Persian year, month and day fields by day-count
 * arithmetic against PersianCalendarUtils.persianToJulian, and setPersianDate turns those fields
 * back into an instant. Each override that changes the time, a field or the zone calls
 * updateFields, so the three public fields follow the underlying time. toString and formatDate
 * only read the cached fields.
 */
package app.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class PersianCalendar extends GregorianCalendar {
    public int year;
    public int month;  //–– 0-11
    public int day;  //–– 1-31
    /**
     * Placed between year, month and day only by toString.
     */
    public String separator = "/";  //–– default separator

    public PersianCalendar(TimeZone timeZone) {
        super();
        super.setTimeZone(timeZone);
        updateFields();
    }

    public PersianCalendar(long timeMillis) {
          super();
        super.setTimeInMillis(timeMillis);
        updateFields();
    }

    /**
     * The implicit no-argument superclass constructor runs first, so the zone is set to GMT before
     * the fields are derived.
     */
    public PersianCalendar() {
        super.setTimeZone(TimeZone.getTimeZone("GMT"));
        updateFields();
    }

    public void updateFields() {
        // Shifts the millis by a constant offset and divides by milliseconds per day to get a
        // whole day number, which the lines below compare with persianToJulian results.
        long julianDay = (long) Math.floor(super.getTimeInMillis() - (-210866803200000L)) / (86400000);
        double daysSince475 = julianDay - PersianCalendarUtils.persianToJulian(475, 0, 1);
        long dayInCycle = PersianCalendarUtils.floorMod(daysSince475, 1029983);
        // The largest remainder, 1029982, is mapped straight to year 2820 of the cycle instead of
        // going through the formula.
        long yearInCycle = (dayInCycle != 1029982) ? (long) (Math.floor((2816 * dayInCycle + 1031337) / 1028522)) : 2820;
        long year = 474 + 2820 * (long) Math.floor(daysSince475 / 1029983) + yearInCycle;
        long yDay = 1 + julianDay - PersianCalendarUtils.persianToJulian(year, 0, 1);
        // The first 186 days fall in 31-day months and later ones in 30-day months: yDay 32 gives
        // ceil(1.03)-1 = 1, and yDay 200 gives ceil(194/30)-1 = 6.
        int month = (int) (Math.ceil((yDay <= 186) ? yDay / 31.0 : (yDay - 6) / 30.0) - 1);
        int day = (int) (julianDay - (PersianCalendarUtils.persianToJulian(year, month, 1) - 1));
        // Packs year, month and day into one long and unpacks them again; month 0-11 and day 1-31
        // each fit in eight bits.
        long yearTemp = year << 16;
        int monthTemp = month << 8;
        long temp = yearTemp | monthTemp | day;
        year = temp >> 16;
        month = ((int) ((temp & 0xff00) >> 8));
        day = (int) (temp & 0xff);
        // Values of zero or below are shifted down by one, so year zero is never stored;
        // setPersianDate undoes this shift.
        this.year = (int) ((year > 0) ? year : year - 1);
        this.month = month;
        this.day = day;
    }

    public void setPersianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        // The month argument is passed to persianToJulian less one, so callers give it 1-based,
        // while updateFields stores it 0-based.
        long jDate = PersianCalendarUtils.persianToJulian((year <= 0) ? year + 1 : year, month - 1, day) * (1000 * 60 * 60 * 24) + -210866803200000L;
        // Millis elapsed within the current day; adding them to the new date keeps the clock time
        // unchanged.
        long timeOfDay = PersianCalendarUtils.floorMod(super.getTimeInMillis() - (-210866803200000L), (long) (1000 * 60 * 60 * 24));
        super.setTimeInMillis(jDate + timeOfDay);
        updateFields();
    }

    @Override
    public String toString() {
        String temp = super.toString();
        // Drops the last character of the superclass text so the Persian date can go before a new
        // closing bracket.
        String out = temp.substring(0, temp.length() - 1);
        out += "," + "PersianDate=" + padNumber(year) + separator + padNumber(month + 1) + separator + padNumber(day) + "]";
        return out;
    }

    public String formatDate() {
        StringBuilder stringBuilder = new StringBuilder();
        int dayOfWeek = get(Calendar.DAY_OF_WEEK);
        // Saturday is the first entry of the weekday names
        String weekday = PersianDateNames.weekdayNames[dayOfWeek == Calendar.SATURDAY ? 0 : dayOfWeek];
        stringBuilder.append(weekday);
        stringBuilder.append("  ").append(day).append("  ").append(PersianDateNames.monthNames[month]).append("  ").append(year);
        return stringBuilder.toString();
    }

    public final String padNumber(int i) {
        return (i <= 9) ? "0" + i : String.valueOf(i);
    }

    //–– Overrides methods from original GregorianCalendar

    @Override
    public boolean equals(Object obj) {
        // Only superclass state is compared, so the cached Persian fields and the separator play
        // no part in equality.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void set(int field, int value) {
        super.set(field, value);
        // Reading the time in updateFields makes the calendar recompute after the field change.
        updateFields();
    }

    @Override
    public void setTimeInMillis(long millis) {
        super.setTimeInMillis(millis);
        updateFields();
    }

    @Override
    public void setTimeZone(TimeZone value) {
        super.setTimeZone(value);
        updateFields();
    }
}
