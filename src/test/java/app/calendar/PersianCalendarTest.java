/*
 * Checks PersianCalendar both ways against known dates fixed at GMT midnight. The tests convert
 * Gregorian milliseconds to Persian fields, convert Persian dates back to milliseconds (including
 * the last day of a leap year), and check the formatted weekday, day, month and year string.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class PersianCalendarTest {

    /**
     * Takes java.util.Calendar's 0-based month.
     */
    private static long gmt(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // clear() zeroes every time field, so the result is midnight GMT of that day.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    @Test
    public void gregorianToPersian() {
        PersianCalendar calendar = new PersianCalendar();
        calendar.setTimeInMillis(gmt(2021, Calendar.MARCH, 21));
        assertEquals(1400, calendar.year);
        // The month field is 0-based, so 0 is Farvardin.
        assertEquals(0, calendar.month);
        assertEquals(1, calendar.day);
        calendar.setTimeInMillis(gmt(2023, Calendar.OCTOBER, 23));
        assertEquals(1402, calendar.year);
        // 23 October 2023 is the first day of the eighth Persian month, which is 7 in the 0-based
        // field.
        assertEquals(7, calendar.month);
        assertEquals(1, calendar.day);
    }

    @Test
    public void persianToGregorianIncludingALeapDay() {
        PersianCalendar calendar = new PersianCalendar();
        // setPersianDate keeps the time of day, so start at midnight.
        calendar.setTimeInMillis(gmt(2000, Calendar.JANUARY, 1));
        // setPersianDate takes a 1-based month, so 12 here comes back as month 11. 1399 is a leap
        // year, so day 30 of that month exists.
        calendar.setPersianDate(1399, 12, 30);
        assertEquals(gmt(2021, Calendar.MARCH, 20), calendar.getTimeInMillis());
        assertEquals(1399, calendar.year);
        assertEquals(11, calendar.month);
        assertEquals(30, calendar.day);
        // Month 7 in the 1-based input is Mehr, whose first day was 22 September 2024.
        calendar.setPersianDate(1403, 7, 1);
        assertEquals(gmt(2024, Calendar.SEPTEMBER, 22), calendar.getTimeInMillis());
    }

    @Test
    public void formatsWeekdayAndMonthNames() {
        PersianCalendar calendar = new PersianCalendar();
        // 21 March 2021 was a Sunday, 20 March 2021 a Saturday.
        calendar.setTimeInMillis(gmt(2021, Calendar.MARCH, 21));
        // The expected string has two spaces between weekday, day, month name and year.
        assertEquals("یکشنبه  1  فروردین  1400", calendar.formatDate());
        calendar.setTimeInMillis(gmt(2021, Calendar.MARCH, 20));
        assertEquals("شنبه  30  اسفند  1399", calendar.formatDate());
    }
}
