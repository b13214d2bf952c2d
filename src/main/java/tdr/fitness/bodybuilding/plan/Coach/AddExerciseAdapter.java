/*
 * Shows one row per AddItem with its reps and weight, and in edit mode an extra image per row that
 * reports its row position to the AdapterListener. The list is held by reference, so its owner can
 * change it and then call a notify method. setIsEditing redraws all rows to show or hide the
 * images.
 */
package tdr.fitness.bodybuilding.plan.Coach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import tdr.fitness.bodybuilding.plan.R;

public class AddExerciseAdapter extends RecyclerView.Adapter<AddExerciseAdapter.ViewHolder> {
    /**
     * Stored as given, not copied, so the caller's later changes to this list appear on screen
     * after a notify call.
     */
    public List<AddItem> list;
    private Context context;
    /**
     * Read on every bind, so any change to it must be followed by a full redraw, as setIsEditing
     * does.
     */
    private boolean isEdit = false;
    private AdapterListener mListener;



    public interface AdapterListener {
        void onEdit(int position);
    }

    public void setIsEditing(boolean b) {
        isEdit = b;
        notifyDataSetChanged();
    }


    public AddExerciseAdapter(List<AddItem> list, Context context,AdapterListener listener) {
        this.list = list;
        this.context = context;
        mListener=listener;
    }
    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_item_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Joining with "" turns the int into text; passing the bare int to setText would be taken
        // as a string resource id.
        viewHolder.txtReps.setText("" + list.get(i).getReps());
        // Shows up to two decimals and drops trailing zeros, so 12.50 shows as "12.5" and 20.0 as
        // "20".
        DecimalFormat df = new DecimalFormat("###.##");

        viewHolder.txtWeight.setText(df.format(list.get(i).getWeightR()));
        if (isEdit) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtReps;
        public TextView txtWeight;
        public ImageView imageView;

        public RelativeLayout linTop;

        public ViewHolder(View itemView) {
            super(itemView);
            txtReps = itemView.findViewById(R.id.txtRepss);
            txtWeight = itemView.findViewById(R.id.txtWeight);
            imageView = itemView.findViewById(R.id.imgEdit);
            linTop = itemView.findViewById(R.id.linTop);

            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A tap before the refreshed list is laid out again has no position and is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mListener.onEdit(position);
            // Redraws after the listener has had its chance to remove the row, so the rows on
            // screen match the changed list.
            notifyDataSetChanged();
        }
    }
}
