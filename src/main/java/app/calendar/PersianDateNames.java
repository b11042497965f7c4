package app.calendar;

/**
 * Persian weekday names from Saturday, the first day of the Persian week, and the twelve month
 * names from Farvardin.
 */
public class PersianDateNames {
    /**
     * Indexed 0..6 from Saturday.
     */
    public static final String[] weekdayNames = {
            "شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"
    };

    /**
     * Indexed 0..11, matching the 0-based month of persianToJulian.
     */
    public static final String[] monthNames = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };
}
