/*
 * Shows a list of Option objects as editable rows in a RecyclerView, with one row per list entry.
 * onCreateViewHolder inflates item_decision and wraps it in a DecisionViewHolder. onBindViewHolder
 * casts the holder and passes it to bindDecision, which fills the name field and attaches a
 * DecisionNameWatcher and a DecisionDeleteListener tied to that row's Option. The list is kept by
 * reference, so removals made through it by DecisionDeleteListener are what the rows then show.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.model.Option;

public class DecisionAdapter extends RecyclerView.Adapter {
    List items;

    public DecisionAdapter(List items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDecisionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDecision((DecisionViewHolder) holder, position);
    }

    public void bindDecision(DecisionViewHolder holder, int position){
        final Option option = (Option)(items.get(position));

        // A recycled holder still carries the watcher of the Option it showed before. That watcher
        // is removed before setText, so the new text does not reach it.
        if (holder.watcher != null)
            holder.nameInput.removeTextChangedListener(holder.watcher);

        holder.nameInput.setText(option.text);

        holder.watcher = new DecisionNameWatcher(this,option);
        holder.nameInput.addTextChangedListener(holder.watcher);

        //deletion listener
        holder.deleteButton.setOnClickListener(new DecisionDeleteListener(this, holder, option));
    }

    public DecisionViewHolder createDecisionViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_decision,
                parent, false);
        return new DecisionViewHolder(itemView);
    }
}
