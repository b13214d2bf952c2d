/*
 * Drives the exercise log screens through MainActivity with Robolectric, starting from the seeded
 * database that AppTest prepares before each test. The helpers open an exercise by clicking its
 * list row, type and save a round, pick a date through the DatePickerDialog the screen opens, and
 * read the rows of the log's RecyclerView. The assertions compare what the screen shows with what
 * DBHelper holds under the day key from RecordHelper.
 */
package tdr.fitness.bodybuilding.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;
import tdr.fitness.bodybuilding.plan.Coach.FragShow2;
import tdr.fitness.bodybuilding.plan.Coach.FragShow3;
import tdr.fitness.bodybuilding.plan.DBHelper.DBHelper;
import tdr.fitness.bodybuilding.plan.DBHelper.RecordHelper;

@RunWith(RobolectricTestRunner.class)
public class CoachTest extends AppTest {

    /**
     * idle() lets the fragment transaction commit. The view returned belongs to whichever fragment
     * then fills frag_main, which is FragShow2 after a list click.
     */
    private View open(int position) {
        ListView list = main.findViewById(R.id.list_exercise);
        shadowOf(list).performItemClick(position);
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_main).getView();
    }

    /**
     * Input filters on the fields also apply to setText, so typed text and set text are checked
     * alike.
     */
    private void save(View log, String reps, String weight) {
        ((EditText) log.findViewById(R.id.editReps)).setText(reps);
        ((EditText) log.findViewById(R.id.editWeight)).setText(weight);
        log.findViewById(R.id.btnSave).performClick();
    }

    private List<String> weights(View log) {
        return rows(log.findViewById(R.id.list_view), R.id.txtWeight);
    }

    /**
     * The latest dialog is the one the calendar icon just opened. updateDate followed by the
     * positive button acts as the user's choice.
     */
    private void pickDate(View log, Calendar day) {
        log.findViewById(R.id.imgcalendar).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void assertDateLabels(View log, Calendar day) {
        List<String> label = new RecordHelper().getDDMMYYYYFromCalender(day);
        // The one-line label joins day, month and year with spaces; the side label puts each on
        // its own line.
        assertEquals(label.get(0) + " " + label.get(1) + " " + label.get(2), ((TextView) log.findViewById(R.id.txtDesRound)).getText().toString());
        assertEquals(label.get(0) + "\n" + label.get(1) + "\n" + label.get(2), ((TextView) log.findViewById(R.id.txtDate)).getText().toString());
    }

    /**
     * The date is relative to the clock, so daysFromToday(1) is always tomorrow.
     */
    private static Calendar daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    @Test
    public void startListsShippedExercises() {
        ListView list = main.findViewById(R.id.list_exercise);
        // Four seeded exercises are listed by id, so position 1 is Squat.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Squat", list.getAdapter().getItem(1));
    }

    @Test
    public void openingAnExerciseShowsItsLog() {
        View log = open(1);
        assertEquals("Squat", main.getTitle());
        assertDateLabels(log, Calendar.getInstance());
        // Two pages: the picture and the description.
        assertEquals(2, ((ViewPager) log.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(2, ((CircleIndicator) log.findViewById(R.id.indicator)).getChildCount());
        // cardTop stays hidden while the day has no rounds.
        assertEquals(View.GONE, log.findViewById(R.id.cardTop).getVisibility());
    }

    @Test
    public void savedRoundsAreListedAndKept() {
        View log = open(0);
        save(log, "10", "80");
        save(log, "8", "12.345");
        // Weights show with at most two decimals and no trailing zeros: 12.345 becomes 12.35, and
        // 80 stays 80.
        assertEquals(Arrays.asList("80", "12.35"), weights(log));
        assertEquals(View.VISIBLE, log.findViewById(R.id.cardTop).getVisibility());
        // Reopening reads the rounds from the database, so this checks they were stored, in save
        // order, with reps 10 then 8.
        main.onBackPressed();
        idle();
        log = open(0);
        assertEquals(Arrays.asList("80", "12.35"), weights(log));
        assertEquals(Arrays.asList("10", "8"), rows(log.findViewById(R.id.list_view), R.id.txtRepss));
    }

    @Test
    public void emptyFieldOrFutureDateSavesNothing() {
        View log = open(0);
        save(log, "10", "");
        save(log, "10", ".");
        // Position 0 is exercise 1. A blank weight or a lone dot adds no row under today's key.
        assertEquals(0, DBHelper.getInstance(main).getListItem(new RecordHelper().getTimeStamp() + "", 1).size());
        pickDate(log, daysFromToday(1));
        save(log, "10", "80");
        // A future day is refused with the dialog_future toast, and nothing is stored under its
        // key.
        assertEquals(main.getString(R.string.dialog_future), ShadowToast.getTextOfLatestToast());
        assertEquals(0, DBHelper.getInstance(main).getListItem(new RecordHelper().getStringFromCalendar(daysFromToday(1)), 1).size());
    }

    @Test
    public void pickingADateListsThatDaysRounds() {
        Calendar yesterday = daysFromToday(-1);
        String key = new RecordHelper().getStringFromCalendar(yesterday);
        // The round is written straight to the database under yesterday's key, then found by
        // picking that date.
        DBHelper.getInstance(main).ghiDulieuRoundReps(key, 5, 1, 1, 60f);
        View log = open(0);
        pickDate(log, yesterday);
        assertDateLabels(log, yesterday);
        assertEquals(Arrays.asList("60"), weights(log));
        assertEquals(View.VISIBLE, log.findViewById(R.id.cardTop).getVisibility());
        // Two days back holds no rounds, so the list empties and cardTop hides.
        pickDate(log, daysFromToday(-2));
        assertEquals(0, weights(log).size());
        assertEquals(View.GONE, log.findViewById(R.id.cardTop).getVisibility());
    }

    @Test
    public void editToggleDeletesARound() {
        View log = open(2);
        save(log, "10", "80");
        save(log, "8", "70");
        RecyclerView list = log.findViewById(R.id.list_view);
        rows(list, R.id.txtWeight);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgEdit).getVisibility());
        // The pro_version menu item shows the delete icons in the rows.
        shadowOf(main).clickMenuItem(R.id.pro_version);
        rows(list, R.id.txtWeight);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imgEdit).getVisibility());
        // A click deletes that round at once: 80 goes and 70 stays, both on screen and in the
        // table.
        list.getChildAt(0).findViewById(R.id.imgEdit).performClick();
        assertEquals(Arrays.asList("70"), weights(log));
        assertEquals(1, DBHelper.getInstance(main).getListItem(new RecordHelper().getTimeStamp() + "", 3).size());
        main.onBackPressed();
        idle();
        log = open(2);
        save(log, "8", "60");
        list = log.findViewById(R.id.list_view);
        shadowOf(main).clickMenuItem(R.id.pro_version);
        rows(list, R.id.txtWeight);
        // After reopening, the rows are 70 and 60; deleting the second removes 60 and leaves one
        // round stored.
        list.getChildAt(1).findViewById(R.id.imgEdit).performClick();
        assertEquals(Arrays.asList("70"), weights(log));
        assertEquals(1, DBHelper.getInstance(main).getListItem(new RecordHelper().getTimeStamp() + "", 3).size());
    }

    @Test
    public void guideOpensAndBackRestoresTitle() {
        View log = open(3);
        log.findViewById(R.id.imgGuide).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag_main) instanceof FragShow3);
        ShadowVideoView video = shadowOf((android.widget.VideoView) main.findViewById(R.id.videoView));
        // Exercise 4 plays raw resource ex4, and the title line shows its code LU-04.
        assertEquals("android.resource://tdr.fitness.bodybuilding.plan/raw/ex4", video.getVideoURIString());
        assertEquals("LU-04", ((TextView) main.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.txtDes)).getText().toString().startsWith("Step forward"));
        main.onBackPressed();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag_main) instanceof FragShow2);
        // Back pops the guide, and FragShow2 sets its exercise title again.
        assertEquals("Lunge", main.getTitle());
    }

    @Test
    public void repsTakeOneTo999Only() {
        EditText reps = open(0).findViewById(R.id.editReps);
        // A lone 0 is removed, and a fourth digit after 999 is refused.
        reps.setText("0");
        assertEquals("", reps.getText().toString());
        reps.setText("99");
        reps.append("9");
        assertEquals("999", reps.getText().toString());
        reps.append("9");
        assertEquals("999", reps.getText().toString());
    }

    @Test
    public void getRoundRoundsHalfUpFromTheDecimalText() {
        // 2.675f is stored just below 2.675, so rounding its binary value would give 2.67; the
        // expected 2.68 comes from its decimal text "2.675".
        assertEquals(2.68f, FragShow2.getRound(2.675f, 2), 0f);
    }

    @Test
    public void aRoundSavedLateInTheDayIsTodaysKey() {
        Calendar late = Calendar.getInstance();
        late.set(Calendar.HOUR_OF_DAY, 23);
        late.set(Calendar.MINUTE, 59);
        // 23:59 today and the present moment give the same midnight key.
        assertEquals(new RecordHelper().getTimeStamp() + "", new RecordHelper().getStringFromCalendar(late));
    }
}
