/*
 * Handles the delete button of one decision row. It first detaches the row's click listener and
 * name watcher, then removes the row's Option from the adapter's list and reports the removed
 * position to the adapter.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.view.View;

import torrozo.software.groupdecisionmaker.model.Option;

class DecisionDeleteListener implements View.OnClickListener{
    final DecisionAdapter adapter;
    private final DecisionViewHolder holder;
    private final Option option;

    DecisionDeleteListener(DecisionAdapter adapter, DecisionViewHolder holder, Option option){
        this.adapter = adapter;
        this.holder = holder;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        holder.deleteButton.setOnClickListener(null);
        holder.nameInput.removeTextChangedListener(holder.watcher);

        // The position is looked up at click time because earlier deletions shift indexes. A
        // result of -1 means the Option is no longer in the list, and nothing is removed.
        int index =adapter.items.indexOf(option);
        if (index>-1) {
            adapter.items.remove(option);
            adapter.notifyItemRemoved(index);
        }
    }
}
