/*
 * Lists the plan days from the database in a RecyclerView made in code, with no layout file.
 * Building the adapter in onResume means every plan and each of its days is read again whenever
 * the screen comes to the front.
 */
package tdr.fitness.bodybuilding.plan.YourPlan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tdr.fitness.bodybuilding.plan.DBHelper.DBHelper;
import tdr.fitness.bodybuilding.plan.R;
import tdr.fitness.bodybuilding.plan.YourPlan.Custom2.First_Adapter;

/**
 * The plan days: one card a day with its exercises, read again on each return from the editor.
 */
public class PlanDaysActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.your_plan);
        // The list itself is the content view, so nothing else shares the screen.
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerView.setAdapter(new First_Adapter(this, DBHelper.getInstance(this).getListDayCustom()));
    }
}
