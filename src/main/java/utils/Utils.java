package utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers: toasts, phone check, JWT payload decoding, "yyyy-MM-dd" dates and weekdays
 * (Monday = 1 .. Sunday = 7), URLs, number formatting and popup windows.
 */
public class Utils {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US);
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isPhone(String phone) {
        return phone.matches("^1\\d{10}$");
    }

    /**
     * Decodes a JWT payload segment (base64url, padding optional) to its JSON text.
     */
    public static String getJson(String payload) throws UnsupportedEncodingException {
        byte[] bytes = Base64.decode(payload, Base64.URL_SAFE);
        return new String(bytes, "UTF-8");
    }

    public static String getCurrentTime() {
        return dateFormat().format(new Date());
    }

    public static String getTime(Date date) {
        return dateFormat().format(date);
    }

    public static Date getDate(String date) throws ParseException {
        return dateFormat().parse(date);
    }

    /**
     * Turns a Calendar.DAY_OF_WEEK value into Monday = 1 .. Sunday = 7.
     */
    public static int getWeek(int calendarDayOfWeek) {
        return calendarDayOfWeek == Calendar.SUNDAY ? 7 : calendarDayOfWeek - 1;
    }

    /**
     * The weekday numeral shown after "星期": 1..6 give 一..六 and 7 gives 日.
     */
    public static String numToCapital(int num) {
        switch (num) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "日";
            default:
                return "";
        }
    }

    /**
     * The weekday of a "yyyy-MM-dd" date, Monday = 1 .. Sunday = 7.
     */
    public static int dayForWeek(String date) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDate(date));
        return getWeek(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Today minus daysBefore days; a negative value gives a later date.
     */
    public static String getMonthedDate(int daysBefore) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysBefore);
        return dateFormat().format(calendar.getTime());
    }

    /**
     * Every day from start to end, both included.
     */
    public static List<String> getDuringDay(String start, String end) throws ParseException {
        List<String> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTime(getDate(start));
        Date last = getDate(end);
        while (!day.getTime().after(last)) {
            days.add(getTime(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * 1 when date1 is after date2, 2 when it is the same day or earlier, 0 when either cannot be
     * parsed. Against the same cutoff, a student may edit the days after it (== 1) and a teacher
     * the days up to it (== 2).
     */
    public static int compare_date(String date1, String date2) {
        try {
            Date d1 = getDate(date1);
            Date d2 = getDate(date2);
            return d1.after(d2) ? 1 : 2;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Absolute URLs are returned unchanged; a path is put after KConfig.getBaseUrl(). null gives
     * "".
     */
    public static String getUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return KConfig.getBaseUrl() + url;
    }

    /**
     * Rounds a percentage to the nearest whole number (Math.round), so 49.6 shows as 50.
     */
    public static int getInt(double value) {
        return (int) Math.round(value);
    }

    /**
     * finished out of total as a rounded whole percentage, 0 when total is 0; callers add "%".
     */
    public static int getPercent(int finished, int total) {
        if (total == 0) {
            return 0;
        }
        return Math.round(finished * 100f / total);
    }

    /**
     * Milliseconds as "mm:ss".
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Creates (does not show) a focusable popup around content; it closes on an outside touch or
     * back. Sizes may be ViewGroup.LayoutParams.MATCH_PARENT (-1) or WRAP_CONTENT (-2).
     */
    public static PopupWindow showPopwindow(View content, int width, int height) {
        PopupWindow popupWindow = new PopupWindow(content, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popupWindow;
    }
}
