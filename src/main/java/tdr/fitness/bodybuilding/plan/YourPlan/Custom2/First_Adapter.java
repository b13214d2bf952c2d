/*
 * Lists the days of a custom workout plan, each with its exercise count, a day label and a nested
 * list of its exercises through Second_Adapter. Tapping a day's add button shows an interstitial
 * ad. Once the ad ends, it clears that day's chosen flags in the database and opens
 * SelectExerciseYourPlan for that workout and day. Day numbers are 1-based list positions.
 */
package tdr.fitness.bodybuilding.plan.YourPlan.Custom2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tdr.fitness.bodybuilding.plan.Ads_Helper.InterstitialUtils;
import tdr.fitness.bodybuilding.plan.DBHelper.DBHelper;
import tdr.fitness.bodybuilding.plan.R;
import tdr.fitness.bodybuilding.plan.YourPlan.SelectExerciseYourPlan;

public class First_Adapter extends RecyclerView.Adapter<First_Adapter.SimpleViewHolder> {
    /**
     * Static so the static holder's click handler can read it; each new adapter replaces this
     * shared copy.
     */
    private static List<DayCustomItem> mData;
    public Context mContext;

    public First_Adapter(Context mContext, List<DayCustomItem> mData) {
        this.mContext = mContext;
        // The caller's list is copied, so later changes to it are not seen here; null becomes an
        // empty list.
        if (mData != null) {
            First_Adapter.mData = new ArrayList<>(mData);
        } else {
            First_Adapter.mData = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_item_1, parent, false);
        return new SimpleViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        final DayCustomItem item = mData.get(position);
        holder.txt_total_amount.setText(item.getListExcustom().size() + " " + mContext.getString(R.string.title_1));
        // Position 0 is shown as day 1.
        holder.txt_day.setText(mContext.getString(R.string.day) + " " + (position + 1));
        // Each holder owns one nested adapter, which is refilled on every bind.
        holder.nestedAdapter.setData(mData.get(position).getListExcustom());
        holder.nestedAdapter.setRowIndex(position);


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView txt_total_amount;
        private final TextView txt_day;
        private final TextView txtAdd;
        private final RecyclerView nestedList;
        private final Context myContext;
        private Second_Adapter nestedAdapter;


        public SimpleViewHolder(View itemView, Context myContext) {
            super(itemView);
            this.myContext = myContext;
            Context context = itemView.getContext();
            txt_total_amount = itemView.findViewById(R.id.totalEx);
            txt_day = itemView.findViewById(R.id.txt_day1);
            txtAdd = itemView.findViewById(R.id.txtAdd);
            nestedList = itemView.findViewById(R.id.horizontal_list);
            // The nested list is laid out vertically.
            LinearLayoutManager nestedLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            nestedList.setLayoutManager(nestedLayoutManager);

            nestedAdapter = new Second_Adapter(context);
            nestedList.setAdapter(nestedAdapter);

            txtAdd.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // myContext must be an AppCompatActivity.
            AppCompatActivity context = (AppCompatActivity) myContext;
            InterstitialUtils.getInstance().showAds(context, new InterstitialUtils.MyFullScreenContentCallback() {
                    @Override
                    public void onDone() {
                        // The position is read only after the ad finishes, so it reflects the
                        // row's place at that moment.
                        int pos = getAdapterPosition();
                        // The day is position plus one, matching the DAY extra below: the first
                        // row resets and opens day 1.
                        DBHelper.getInstance(context).resetLaiChooseOrNot(mData.get(pos).getIdWorkout(), (pos + 1));
                        Intent intent = new Intent(context, SelectExerciseYourPlan.class);
                        intent.putExtra("ID", mData.get(pos).getIdWorkout());
                        intent.putExtra("DAY", pos + 1);
                        intent.putExtra("NAME", mData.get(pos).getNameWorkout() + " - " + context.getString(R.string.day) + " " + (pos + 1));
                        // The day's current exercise count goes along as TOTALEX.
                        intent.putExtra("TOTALEX", mData.get(pos).getListExcustom().size());
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

                    }
                }
            );
        }
    }

}
