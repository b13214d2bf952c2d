package tdr.fitness.bodybuilding.plan.DBHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Day keys for the logged rounds: the time of the day's midnight in millis, so any time of one
 * day gives the same key.
 */
public class RecordHelper {

    public String getStringFromCalendar(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() + "";
    }

    public long getTimeStamp() {
        return Long.parseLong(getStringFromCalendar(Calendar.getInstance()));
    }

    public List<String> getDDMMYYYYFromCalender(Calendar calendar) {
        return Arrays.asList(format("dd", calendar), format("MMM", calendar), format("yyyy", calendar));
    }

    private String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
