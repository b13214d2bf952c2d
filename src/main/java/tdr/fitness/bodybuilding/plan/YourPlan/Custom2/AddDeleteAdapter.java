/*
 * Lists exercises for one workout day, each with a toggle that adds it to or removes it from that
 * day. The add path first opens a dialog for rounds and reps. It then marks the item chosen in
 * memory, sets its chosen flag in the database and writes a new exercise row keyed by a generated
 * uid with the day and workout ids. The remove path clears the flag and deletes that row. Both
 * paths repaint the list and move the host activity's counter by one, so the context must be a
 * SelectExerciseYourPlan; tapping elsewhere on a row opens a detail dialog instead.
 */
package tdr.fitness.bodybuilding.plan.YourPlan.Custom2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import tdr.fitness.bodybuilding.plan.Ads_Helper.GenerateUID;
import tdr.fitness.bodybuilding.plan.DBHelper.DBHelper;
import tdr.fitness.bodybuilding.plan.R;
import tdr.fitness.bodybuilding.plan.YourPlan.FragSHow3DialogFragment;
import tdr.fitness.bodybuilding.plan.YourPlan.SelectExerciseYourPlan;

public class AddDeleteAdapter extends RecyclerView.Adapter<AddDeleteAdapter.ViewHolder> {
    /**
     * Backing list from the caller; this class only replaces items in place, so its size and order
     * stay as given.
     */
    private List<AddorDeletedItem> list;
    private Context mContext;
    /**
     * Day number and workout id go into every database write and delete here, tying rows to one
     * day of one plan.
     */
    private int dayWorkout;
    private int idWorkout;

    public AddDeleteAdapter(List<AddorDeletedItem> list, Context mContext, int dayWorkout, int idWorkout) {
        this.list = list;
        this.mContext = mContext;
        this.dayWorkout = dayWorkout;
        this.idWorkout = idWorkout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exercise_createyourplan_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddDeleteAdapter.ViewHolder holder, int position) {
        AddorDeletedItem item = list.get(position);
        holder.txtName.setText(item.getNameEx());
        // The asset image name is built from the exercise id, e.g. id 12 gives images/12-min.png
        // in the assets folder.
        String localPath = "file:///android_asset/images/" + item.getIdEx() + "-min.png";
        Picasso.get()
                .load(localPath)
                .into(holder.imgEx);
        // The icon follows the chosen flag, so a recycled row shows the right add or delete
        // button.
        if (item.isChoosed()) {
            holder.imgAdd.setImageResource(R.drawable.btn_delete);
        } else {
            holder.imgAdd.setImageResource(R.drawable.btn_add);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imgAdd;
        private ImageView imgEx;
        private TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAdd = itemView.findViewById(R.id.txtaddtobttn);
            imgEx = itemView.findViewById(R.id.img_iconExercise);
            txtName = itemView.findViewById(R.id.tv_nameExercise);
            // The button and the whole row share this listener; onClick tells them apart by view
            // id.
            imgAdd.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap before the refreshed list is laid out again has no position and is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // A chosen item is removed at once, while an unchosen one goes through the input
            // dialog first.
            if (v.getId() == imgAdd.getId()) {
                if (list.get(position).isChoosed()) {
                    removeFromDay(position);
                } else {
                    addToDay(position);
                }
            } else {
                AddorDeletedItem obj = list.get(getAdapterPosition());
                // The fragment manager comes from the context, so this cast also needs an
                // AppCompatActivity host.
                FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                // The clip is addressed as a raw resource named ex plus the exercise id, passed
                // along with the description and name.
                FragSHow3DialogFragment dialogFragment = FragSHow3DialogFragment.newInstance("android.resource://" + mContext.getPackageName() + "/raw/ex" + obj.getIdEx(), obj.getDes(), obj.getNameEx());
                dialogFragment.show(fragmentManager, null);
            }
        }

        private void removeFromDay(int pos) {
            // The icon changes on this holder at once; the notify below also rebinds every row
            // from the updated flag.
            imgAdd.setImageResource(R.drawable.btn_add);
            // The flag is stored as the string "0"; adding stores "1".
            DBHelper.getInstance(mContext).updateChooseOrNot(list.get(pos).getIdEx(), "0");
            DBHelper.getInstance(mContext).deleteExerciseFromList(idWorkout, dayWorkout, list.get(pos).getIdEx());
            AddorDeletedItem item = list.get(pos);
            item.setChoosed(false);
            list.set(pos, item);
            notifyDataSetChanged();
            ((SelectExerciseYourPlan) mContext).updateShopcard(-1);
        }

        private void addToDay(final int position) {
            createDiaLog(position);

        }

        private void createDiaLog(final int pos) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            View dialogview = LayoutInflater.from(mContext).inflate(R.layout.addexercisedialog, null);
            dialogBuilder.setView(dialogview);

            final EditText editRound = dialogview.findViewById(R.id.edit1);
            final EditText editReps = dialogview.findViewById(R.id.edit2);
            editRound.setFilters(new InputFilter[]{new InputFilterMinMax("1", "99")});
            editReps.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});
            // A null listener here, replaced after show(), keeps the dialog open on bad input,
            // since the default handler dismisses on any press and getButton only returns the
            // button once the dialog is shown.
            dialogBuilder.setPositiveButton("OK", null);
            dialogBuilder.setNegativeButton(R.string.cancel, null);
            final AlertDialog b = dialogBuilder.create();
            b.show();
            b.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Either field empty gives a toast and leaves the dialog open.
                    if (!(editReps.getText().toString().length() > 0) || !(editRound.getText().toString().length() > 0)) {
                        Toast.makeText(mContext, mContext.getString(R.string.erorr), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int round = Integer.parseInt(editRound.getText().toString());
                    int reps = Integer.parseInt(editReps.getText().toString());
                    // Zero can still arrive here: the filter cannot block a deletion, so deleting
                    // the 1 from "10" leaves "0". Only values of at least 1 are saved.
                    if (round > 0 & reps > 0) {
                        imgAdd.setImageResource(R.drawable.btn_delete);
                        AddorDeletedItem item = list.get(pos);
                        item.setChoosed(true);
                        list.set(pos, item);
                        notifyDataSetChanged();
                        // A fresh uid is taken for each added row.
                        int uid = new GenerateUID().get(mContext);
                        DBHelper.getInstance(mContext).updateChooseOrNot(list.get(pos).getIdEx(), "1");
                        DBHelper.getInstance(mContext).writeDataNewExAdd(uid, dayWorkout, idWorkout, list.get(pos).getIdEx(), round, reps);
                        ((SelectExerciseYourPlan) mContext).updateShopcard(1);
                        b.dismiss();
                    } else {
                        Toast.makeText(mContext, R.string.not_0_availabel, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Limits an EditText to whole numbers in a range by checking the full text the edit would
     * produce.
     */
    private class InputFilterMinMax implements InputFilter {
        private int min;
        private int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            // Bounds are parsed once; a non-numeric bound throws at construction.
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the text as the edit would leave it. With rounds, "9" then "9"
                // gives 99 and is allowed, a third "9" gives 999 and is dropped. A "0" typed into
                // an empty field gives 0 and is dropped.
                int input = Integer.parseInt(dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend));
                // Null keeps the edit as typed; a parse failure or out-of-range value falls
                // through to the empty string, which drops the inserted characters.
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        private boolean isInRange(int min, int max, int input) {
            // Bounds may come in either order and are inclusive; with min 1 and max 99 the first
            // branch applies, so 1 through 99 pass.
            return max > min ? input >= min && input <= max : input >= max && input <= min;
        }
    }

}
