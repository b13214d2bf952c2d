/*
 * Binds a day's ExerciseCustom list to two-line rows: the name in text1, and in text2 the sets and
 * reps joined with the set_x and rep strings. For example, 3 sets of 12 give "3 ", set_x, " 12 ",
 * then rep.
 */
package tdr.fitness.bodybuilding.plan.YourPlan.Custom2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tdr.fitness.bodybuilding.plan.R;

/**
 * The nested list of one day's exercises on the plan days screen: name, then sets x reps.
 */
public class Second_Adapter extends RecyclerView.Adapter<Second_Adapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so the item count is 0 until setData is called.
     */
    private List<ExerciseCustom> mData = new ArrayList<>();
    private int rowIndex;

    public Second_Adapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ExerciseCustom> data) {
        // The given list is kept, not copied. Later edits to it appear only after another notify
        // call.
        mData = data;
        notifyDataSetChanged();
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 supplies text1 and text2. ViewHolder looks them up once per row view,
        // not on every bind.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExerciseCustom obj = mData.get(position);
        holder.name.setText(obj.getNameEx());
        holder.count.setText(obj.getNumber_set() + " " + mContext.getString(R.string.set_x) + " " + obj.getReps() + " " + mContext.getString(R.string.rep));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            count = itemView.findViewById(android.R.id.text2);
        }
    }
}
