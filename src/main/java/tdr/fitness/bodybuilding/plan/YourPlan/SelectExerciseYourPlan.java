/*
 * Edits one plan day chosen by the intent extras ID, DAY, TOTALEX and NAME. The picker list comes
 * from getListAddOrDelete and goes to AddDeleteAdapter together with this activity, the day and
 * the plan id. A tap on the counter opens the day's rows in an AlertDialog, where they can be
 * dragged through ItemMoveCallback. Whenever that dialog closes, the choose marks are rebuilt from
 * the plan rows and the picker is rebuilt from the marks.
 */
package tdr.fitness.bodybuilding.plan.YourPlan;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tdr.fitness.bodybuilding.plan.DBHelper.DBHelper;
import tdr.fitness.bodybuilding.plan.R;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.AddDeleteAdapter;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.DialogCardAdapter;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.ItemMoveCallback;

/**
 * Picks the exercises of one plan day. The counter (the shop card) shows how many the day holds,
 * and a tap on it opens the day's list to reorder, edit and delete.
 */
public class SelectExerciseYourPlan extends AppCompatActivity {
    private int idWorkout;
    private int day;
    private int total;
    private TextView txtShopCard;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exercise);
        // Missing extras give plan 0, day 1 and a count of 0.
        idWorkout = getIntent().getIntExtra("ID", 0);
        day = getIntent().getIntExtra("DAY", 1);
        total = getIntent().getIntExtra("TOTALEX", 0);
        setTitle(getIntent().getStringExtra("NAME"));
        txtShopCard = findViewById(R.id.txtShopCard);
        recyclerView = findViewById(R.id.recycler_exercise);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadExercises();
        // A change of 0 just prints the count taken from TOTALEX.
        updateShopcard(0);
        txtShopCard.setOnClickListener(v -> showDayList());
    }

    private void loadExercises() {
        recyclerView.setAdapter(new AddDeleteAdapter(DBHelper.getInstance(this).getListAddOrDelete(), this, day, idWorkout));
    }

    /**
     * change is added to the count held here, which is never read back from the database. A count
     * of 3 and a change of 1 show 4.
     */
    public void updateShopcard(int change) {
        total += change;
        txtShopCard.setText(String.valueOf(total));
    }

    private void showDayList() {
        // Inflated with no parent, since the AlertDialog supplies the window.
        View view = getLayoutInflater().inflate(R.layout.dialog_day_list, null);
        final DialogCardAdapter adapter = new DialogCardAdapter(DBHelper.getInstance(this).getListExerciseCustom(idWorkout, day), this);
        RecyclerView list = view.findViewById(R.id.recycler_day);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new ItemTouchHelper(new ItemMoveCallback(adapter)).attachToRecyclerView(list);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.txtSave).setOnClickListener(v -> {
            // Save runs before dismiss, so whatever it stores is in place when the dismiss
            // listener resets the marks.
            adapter.onSaveTextViewClick();
            dialog.dismiss();
        });
        // Rows deleted in the list leave the day, so the picker's marks are read again.
        dialog.setOnDismissListener(d -> {
            // Closing with Back or a tap outside also runs this, without the save.
            DBHelper.getInstance(this).resetLaiChooseOrNot(idWorkout, day);
            loadExercises();
        });
        dialog.show();
    }
}
