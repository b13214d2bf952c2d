/*
 * Connects ItemTouchHelper to DialogCardAdapter so cards can be reordered by long-press dragging
 * up or down, with swiping off. Each drag step forwards the source and target positions to the
 * adapter. The adapter shades the card while it is held and restores it when released.
 */
package tdr.fitness.bodybuilding.plan.YourPlan.Custom2;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final DialogCardAdapter mAdapter;

    public ItemMoveCallback(DialogCardAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Only vertical drags are allowed; a swipe flag of 0 disables swipes.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move happened, so the drag continues from the
        // new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // The idle state carries no held row, so highlighting is applied only when a drag starts.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DialogCardAdapter.ViewHolder) {
                DialogCardAdapter.ViewHolder myViewHolder = (DialogCardAdapter.ViewHolder) viewHolder;
                mAdapter.onRowSelected(myViewHolder);
            }

        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder) {

        // The base call resets the view's drag transforms before the adapter restores the
        // background.
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof DialogCardAdapter.ViewHolder) {
            DialogCardAdapter.ViewHolder myViewHolder = (DialogCardAdapter.ViewHolder) viewHolder;
            mAdapter.onRowClear(myViewHolder);
        }

    }

    /**
     * Callbacks the drag helper needs from its adapter; DialogCardAdapter implements them.
     */
    public interface ItemTouchHelperContract {

        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(DialogCardAdapter.ViewHolder myViewHolder);

        void onRowClear(DialogCardAdapter.ViewHolder myViewHolder);

    }

}
