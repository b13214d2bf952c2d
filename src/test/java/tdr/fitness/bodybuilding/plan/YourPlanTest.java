/*
 * Drives the plan screens end to end under Robolectric: the main screen's plan button opens a day
 * list, each day's add link opens an exercise picker for that day, and picker actions are checked
 * against the database through DBHelper. The helpers chain in order: openDays starts the day
 * activity, openPicker builds on it, and add/fill answer the sets-and-reps dialog. The days
 * controller and picker field are shared so later steps can reach the activities started earlier.
 * The picker list is expected to hold four exercises (Push-up, Squat, Plank, Lunge), so marks
 * checks always compare four entries.
 */
package tdr.fitness.bodybuilding.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tdr.fitness.bodybuilding.plan.DBHelper.DBHelper;
import tdr.fitness.bodybuilding.plan.YourPlan.FragSHow3DialogFragment;
import tdr.fitness.bodybuilding.plan.YourPlan.PlanDaysActivity;
import tdr.fitness.bodybuilding.plan.YourPlan.SelectExerciseYourPlan;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.AddorDeletedItem;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.DayCustomItem;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.DialogCardAdapter;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.ExerciseCustom;

@RunWith(RobolectricTestRunner.class)
public class YourPlanTest extends AppTest {
    /**
     * Kept as a controller, not just the activity, so a test can pause and resume it to make the
     * day list reload.
     */
    private ActivityController<PlanDaysActivity> days;
    private SelectExerciseYourPlan picker;

    /**
     * The day activity is built from the intent the main activity started, so btnPlan must be
     * clicked first. The first child of the content frame is cast straight to RecyclerView, so the
     * day list must be the activity's whole content view.
     */
    private RecyclerView openDays() {
        main.findViewById(R.id.btnPlan).performClick();
        days = Robolectric.buildActivity(PlanDaysActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return (RecyclerView) ((ViewGroup) days.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The day is 1-based and maps to child day - 1; openPicker(2) taps the second row.
     */
    private RecyclerView openPicker(int day) {
        RecyclerView list = openDays();
        // The result is dropped; the inherited rows call runs before getChildAt reads the row
        // views.
        rows(list, R.id.txtAdd);
        list.getChildAt(day - 1).findViewById(R.id.txtAdd).performClick();
        picker = Robolectric.buildActivity(SelectExerciseYourPlan.class, shadowOf(days.get()).getNextStartedActivity()).setup().get();
        return picker.findViewById(R.id.recycler_exercise);
    }

    /**
     * Works on whichever dialog opened last and presses OK. The dialog is returned so a caller can
     * check whether invalid input kept it open.
     */
    private AlertDialog fill(String sets, String reps) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit1)).setText(sets);
        ((EditText) dialog.findViewById(R.id.edit2)).setText(reps);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /**
     * Row indexes are 0-based list children; tapping the mark opens the sets/reps dialog that fill
     * answers.
     */
    private void add(RecyclerView list, int row, String sets, String reps) {
        rows(list, R.id.tv_nameExercise);
        list.getChildAt(row).findViewById(R.id.txtaddtobttn).performClick();
        fill(sets, reps);
    }

    /**
     * Each entry is the resource id the row's mark image was created from, so btn_add means not
     * yet in the day and btn_delete means already added.
     */
    private List<Integer> marks(RecyclerView list) {
        rows(list, R.id.tv_nameExercise);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            marks.add(shadowOf(((ImageView) list.getChildAt(i).findViewById(R.id.txtaddtobttn)).getDrawable()).getCreatedFromResId());
        }
        return marks;
    }

    /**
     * The txtShopCard text serves as the count of exercises picked for the open day.
     */
    private String counter() {
        return ((TextView) picker.findViewById(R.id.txtShopCard)).getText().toString();
    }

    /**
     * Reads exercises back from the database in stored order, formatted as "name setsxreps", for
     * example "Push-up 3x10".
     */
    private List<String> stored(int day) {
        List<String> names = new ArrayList<>();
        for (ExerciseCustom e : DBHelper.getInstance(main).getListExerciseCustom(1, day)) {
            names.add(e.getNameEx() + " " + e.getNumber_set() + "x" + e.getReps());
        }
        return names;
    }

    @Test
    public void planDaysListEveryDay() {
        RecyclerView list = openDays();
        assertEquals(Arrays.asList("Day 1", "Day 2", "Day 3"), rows(list, R.id.txt_day1));
        assertEquals(Arrays.asList("0 exercises", "0 exercises", "0 exercises"), rows(list, R.id.totalEx));
    }

    @Test
    public void addOnADayOpensItsPicker() {
        // Day 2's picker starts with nothing chosen: counter "0" and every mark btn_add.
        RecyclerView list = openPicker(2);
        assertEquals("My plan - Day 2", picker.getTitle().toString());
        assertEquals("0", counter());
        assertEquals(Arrays.asList(R.drawable.btn_add, R.drawable.btn_add, R.drawable.btn_add, R.drawable.btn_add), marks(list));
    }

    @Test
    public void addingStoresTheExerciseAndFlipsItsMark() {
        RecyclerView list = openPicker(2);
        add(list, 0, "3", "10");
        // An empty reps field shows the error toast and leaves the dialog open, so the next fill
        // answers that same dialog.
        add(list, 2, "4", "");
        assertEquals(main.getString(R.string.erorr), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(fill("4", "8").isShowing());
        assertEquals("2", counter());
        // Only rows 0 (Push-up) and 2 (Plank) flip to btn_delete; the failed first try on Plank
        // added nothing, so the count is 2.
        assertEquals(Arrays.asList(R.drawable.btn_delete, R.drawable.btn_add, R.drawable.btn_delete, R.drawable.btn_add), marks(list));
        assertEquals(Arrays.asList("Push-up 3x10", "Plank 4x8"), stored(2));
    }

    @Test
    public void deleteMarkRemovesTheExercise() {
        RecyclerView list = openPicker(2);
        add(list, 0, "3", "10");
        add(list, 1, "4", "8");
        rows(list, R.id.tv_nameExercise);
        // Tapping a btn_delete mark removes at once with no dialog; Push-up goes and Squat
        // remains.
        list.getChildAt(0).findViewById(R.id.txtaddtobttn).performClick();
        assertEquals("1", counter());
        assertEquals(R.drawable.btn_add, (int) marks(list).get(0));
        assertEquals(Arrays.asList("Squat 4x8"), stored(2));
    }

    @Test
    public void rowTapPreviewsTheExercise() {
        RecyclerView list = openPicker(1);
        rows(list, R.id.tv_nameExercise);
        // Row 2 is Plank; idle lets the preview fragment transaction run before the fragment list
        // is read.
        list.getChildAt(2).performClick();
        idle();
        Fragment preview = picker.getSupportFragmentManager().getFragments().get(0);
        assertTrue(preview instanceof FragSHow3DialogFragment);
        assertEquals("Plank", ((TextView) preview.getView().findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Hold the body straight on the forearms and toes.", ((TextView) preview.getView().findViewById(R.id.txtDes)).getText().toString());
    }

    @Test
    public void daysListReordersEditsAndDeletes() {
        RecyclerView list = openPicker(2);
        add(list, 0, "3", "10");
        add(list, 1, "4", "8");
        add(list, 2, "2", "12");
        picker.findViewById(R.id.txtShopCard).performClick();
        AlertDialog dayList = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView rows = dayList.findViewById(R.id.recycler_day);
        assertEquals(Arrays.asList("3 sets x 10 reps", "4 sets x 8 reps", "2 sets x 12 reps"), rows(rows, R.id.count));
        ((DialogCardAdapter) rows.getAdapter()).onRowMoved(2, 0);
        dayList.findViewById(R.id.txtSave).performClick();
        assertEquals(Arrays.asList("Plank 2x12", "Push-up 3x10", "Squat 4x8"), stored(2));

        picker.findViewById(R.id.txtShopCard).performClick();
        dayList = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        rows = dayList.findViewById(R.id.recycler_day);
        rows(rows, R.id.count);
        // After the reorder, row 1 is Push-up, so its edit leads to Push-up 5x6.
        rows.getChildAt(1).findViewById(R.id.imgEdit).performClick();
        fill("5", "6");
        assertEquals("5 sets x 6 reps", rows(rows, R.id.count).get(1));
        rows.getChildAt(2).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("2", counter());
        // The stored list is checked only after the dialog closes and idle runs, and the picker
        // marks follow the removal of Squat.
        dayList.dismiss();
        idle();
        assertEquals(Arrays.asList("Plank 2x12", "Push-up 5x6"), stored(2));
        assertEquals(Arrays.asList(R.drawable.btn_delete, R.drawable.btn_add, R.drawable.btn_delete, R.drawable.btn_add), marks(list));
    }

    @Test
    public void planDaysShowTheChangesOnReturn() {
        RecyclerView list = openPicker(2);
        add(list, 3, "3", "10");
        add(list, 1, "4", "8");
        // Pause and resume make the day activity rebuild its list, which is why the RecyclerView
        // is looked up again afterwards.
        days.pause().resume();
        RecyclerView dayList = (RecyclerView) ((ViewGroup) days.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList("0 exercises", "2 exercises", "0 exercises"), rows(dayList, R.id.totalEx));
        // The day's horizontal list keeps the order of adding: Lunge (row 3) before Squat (row 1).
        assertEquals(Arrays.asList("Lunge", "Squat"), rows(dayList.getChildAt(1).findViewById(R.id.horizontal_list), android.R.id.text1));
    }

    @Test
    public void chosenMarksFollowTheDayAndDaysIncludeEmptyOnes() {
        DBHelper db = DBHelper.getInstance(main);
        // Two rows are written directly to the database without using the UI; the sizes below show
        // one under the first day and one under the third.
        db.writeDataNewExAdd(1, 1, 1, 1, 3, 10);
        db.writeDataNewExAdd(2, 3, 1, 2, 3, 10);
        db.updateChooseOrNot(3, "1");
        // After updateChooseOrNot and resetLaiChooseOrNot, only the second exercise is expected to
        // show as chosen.
        db.resetLaiChooseOrNot(1, 3);
        List<Boolean> chosen = new ArrayList<>();
        for (AddorDeletedItem item : db.getListAddOrDelete()) {
            chosen.add(item.isChoosed());
        }
        assertEquals(Arrays.asList(false, true, false, false), chosen);
        List<Integer> sizes = new ArrayList<>();
        for (DayCustomItem day : db.getListDayCustom()) {
            sizes.add(day.getListExcustom().size());
        }
        // Day 2 appears with size 0, so getListDayCustom returns days that have no exercises too.
        assertEquals(Arrays.asList(1, 0, 1), sizes);
    }
}
