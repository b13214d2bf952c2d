/*
 * Shows the exercises already in a plan day as cards that can be dragged into a new order, deleted
 * or edited. ItemMoveCallback drives the drag, calling onRowMoved to reorder the list and the row
 * hooks to shade the held card. The order values the items had when the adapter was built are kept
 * aside, and onSaveTextViewClick hands them out again by position so the database records the new
 * sequence. Deleting and editing write to the database at once and update the list in place.
 * Deletion also lowers the host activity's counter, so the context must be a
 * SelectExerciseYourPlan.
 */
package tdr.fitness.bodybuilding.plan.YourPlan.Custom2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tdr.fitness.bodybuilding.plan.DBHelper.DBHelper;
import tdr.fitness.bodybuilding.plan.R;
import tdr.fitness.bodybuilding.plan.YourPlan.SelectExerciseYourPlan;

public class DialogCardAdapter extends RecyclerView.Adapter<DialogCardAdapter.ViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {
    private List<ExerciseCustom> list;
    private Context mContext;
    /**
     * Pairs of row id and order value collected for the save call.
     */
    private List<ReOrderItem> listStock = new ArrayList<>();
    /**
     * Order values captured in list order at construction; drags reorder the list but not this
     * snapshot.
     */
    private List<Integer> stockOrder = new ArrayList<>();


    public DialogCardAdapter(List<ExerciseCustom> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        for (int i = 0; i < list.size(); i++) {
            stockOrder.add(list.get(i).getOrderEX());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.shop_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ExerciseCustom obj = list.get(position);
        holder.title.setText(obj.getNameEx());
        holder.count.setText(obj.getNumber_set() + " " + mContext.getString(R.string.set_x) + " " + obj.getReps() + " " + mContext.getString(R.string.rep));

        String localPath = "file:///android_asset/images/" + obj.getIdExercise() + "-min.png";
        Picasso.get()
                .load(localPath)
                .into(holder.thumbnail);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Moves one item by adjacent swaps, shifting everything between. From 0 to 2 on [A, B, C]:
     * swapping 0 and 1 gives [B, A, C], then swapping 1 and 2 gives [B, C, A].
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // A single move notification lets the RecyclerView animate the drag rather than redraw
        // every row.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(ViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onRowClear(ViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Each current position takes the snapshot value at that same position. With snapshot [1, 2,
     * 3] and the list dragged to [C, A, B], it saves C with 1, A with 2 and B with 3.
     */
    public void onSaveTextViewClick() {
        for (int i = 0; i < list.size(); i++) {
            listStock.add(new ReOrderItem(list.get(i).getId(), stockOrder.get(i)));
        }
        DBHelper.getInstance(mContext).updateNewOrder(listStock);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View rowView;
        private TextView title;
        private TextView count;
        private ImageView thumbnail;
        private ImageView imgEdit, imgDelete;


        public ViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            title = rowView.findViewById(R.id.title);
            count = rowView.findViewById(R.id.count);
            thumbnail = rowView.findViewById(R.id.thumbnail);
            imgEdit = rowView.findViewById(R.id.imgEdit);
            imgDelete = rowView.findViewById(R.id.imgDelete);
            imgDelete.setOnClickListener(this);
            imgEdit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the delete and edit icons carry this listener, so any view other than the
            // delete icon is the edit icon.
            if (v.getId() == imgDelete.getId()) {
                createDelete(getAdapterPosition());
            } else {
                createDialogEdit(getAdapterPosition());
            }
        }

        private void createDelete(final int pos) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            alertDialogBuilder.setTitle(R.string.exit);
            alertDialogBuilder.setIcon(R.drawable.outline_delete_outline_24);
            // Delete sits on the negative button and cancel on the positive one; the null cancel
            // listener just closes the dialog.
            alertDialogBuilder
                    // Delete button
                    .setNegativeButton(R.string.delete, new
                            DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The database row is removed by its own id before the item
                                    // leaves the list, while pos still points at it.
                                    DBHelper.getInstance(mContext).deleteExerciseFromList_byID(list.get(pos).getId());
                                    list.remove(pos);
                                    // Removal shifts later items up, so the whole list is rebound.
                                    DialogCardAdapter.this.notifyDataSetChanged();
                                    ((SelectExerciseYourPlan) mContext).updateShopcard(-1);
                                }
                            });
            // Cancel button
            alertDialogBuilder.setPositiveButton(R.string.cancel, null);
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }


        private void createDialogEdit(final int pos) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
            View dialogview = LayoutInflater.from(mContext).inflate(R.layout.addexercisedialog, null);
            dialogBuilder.setView(dialogview);

            final EditText editRound = dialogview.findViewById(R.id.edit1);
            final EditText editReps = dialogview.findViewById(R.id.edit2);
            // Same limits as when adding: 1 to 99 sets and 1 to 999 reps.
            editRound.setFilters(new InputFilter[]{new InputFilterMinMax("1", "99")});
            editReps.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});
            dialogBuilder.setPositiveButton("OK", null);
            dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            final AlertDialog b = dialogBuilder.create();
            b.show();
            // Overriding the positive button after show() keeps the dialog open when a field is
            // empty or zero; in that case nothing is saved and no message appears.
            b.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editRound.getText().toString().length() > 0 & editReps.getText().toString().length() > 0) {
                        int sets = Integer.parseInt(editRound.getText().toString());
                        int reps = Integer.parseInt(editReps.getText().toString());
                        if (sets > 0 & reps > 0) {
                            // Sets and reps are saved by row id, then copied into the list item so
                            // the card's set and rep line updates on rebind.
                            DBHelper.getInstance(mContext).updateSetRepsForExercise(list.get(pos).getId(), sets, reps);
                            ExerciseCustom obj = list.get(pos);
                            obj.setNumber_set(sets);
                            obj.setReps(reps);
                            list.set(pos, obj);
                            notifyDataSetChanged();
                            b.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Same rules as the filter used when adding: the edited text must parse within [min, max].
     */
    private class InputFilterMinMax implements InputFilter {
        private int min;
        private int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Parses the text as the edit would leave it; the catch also covers an empty
                // result.
                int input = Integer.parseInt(dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        private boolean isInRange(int min, int max, int input) {
            // Bounds in either order, inclusive at both ends.
            return max > min ? input >= min && input <= max : input >= max && input <= min;
        }
    }


}
