package norlevel.diskominfos.lovebali.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's dates (yyyy-MM-dd, or yyyy-MM-dd HH:mm:ss) into display text in the current
 * language. Null gives an empty string, and text that is not such a date is returned unchanged.
 */
public class DateFormat {
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String DISPLAY_DATE_TIME = "dd MMM yyyy HH:mm";
    private static final String DISPLAY_DATE = "dd MMM yyyy";

    /**
     * A date without a time is shown as changeWithoutTime shows it.
     */
    public static String change(String date) {
        if (date == null) return "";
        try {
            // Parsing uses Locale.US so server digits always read. Output uses the default locale,
            // so month names follow the app language: "2020-03-05 14:30:00" gives "05 Mar 2020
            // 14:30" in English. New instances each call, as SimpleDateFormat is not thread-safe.
            Date parsed = new SimpleDateFormat(SERVER_DATE_TIME, Locale.US).parse(date);
            return new SimpleDateFormat(DISPLAY_DATE_TIME, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            // A date with no time fails the full pattern and lands here.
            return changeWithoutTime(date);
        }
    }

    /**
     * Any time after the date is ignored.
     */
    public static String changeWithoutTime(String date) {
        if (date == null) return "";
        try {
            Date parsed = new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date);
            return new SimpleDateFormat(DISPLAY_DATE, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
