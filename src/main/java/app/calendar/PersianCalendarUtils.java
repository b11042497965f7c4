package app.calendar;

/**
 * Day arithmetic for PersianCalendar: day numbers count whole days from the same origin that
 * PersianCalendar.updateFields uses (the Julian day number).
 */
public class PersianCalendarUtils {
    // Day number of 1 Farvardin of year 1.
    public static final long PERSIAN_EPOCH = 1948321L;

    /**
     * Day number of a Persian date; month is 0-based (the first six months have 31 days, the
     * next five 30) and day 1-based. Years repeat in cycles of 2820.
     */
    public static long persianToJulian(long year, int month, int day) {
        // Folds the year into 474..3293 so the leap term sees one 2820-year cycle; each whole
        // cycle before or after adds 1029983 days.
        long cycleYear = floorMod(year - 474L, 2820D) + 474L;
        // Month offset with 0-based month: month 6 gives 6*31 = 186 days, month 7 gives 30*7+6 =
        // 216, which is 186 plus 30.
        return 365L * (cycleYear - 1L)
                + (long) Math.floor((682L * cycleYear - 110L) / 2816D)
                + (PERSIAN_EPOCH - 1L)
                + 1029983L * (long) Math.floor((year - 474L) / 2820D)
                + (month < 7 ? 31 * month : 30 * month + 6)
                + day;
    }

    /**
     * The remainder of value over divisor with the sign of the divisor (a floor modulo), so days
     * before an origin still fall in 0..divisor-1.
     */
    public static long floorMod(double value, double divisor) {
        // Example: floorMod(-1, 2820) = -1 - 2820*floor(-1/2820) = -1 + 2820 = 2819.
        return (long) (value - divisor * Math.floor(value / divisor));
    }
}
