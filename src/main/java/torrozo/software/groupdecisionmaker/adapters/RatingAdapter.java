/*
 * Lists every Option with a rating bar, and optionally a veto checkbox, for one Person. The rating
 * at position i is read from person.ratings at the same index as items, and is written back there
 * by a RatingChangeListener. The veto box sets or clears person.veto through a VetoChangeListener.
 * Each widget's listener is detached before the widget is filled and attached again afterwards, so
 * binding a recycled row does not write stale values into the model.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.model.Option;
import torrozo.software.groupdecisionmaker.model.Person;

public class RatingAdapter extends RecyclerView.Adapter {
    List items;
    Person person;
    /**
     * When false, the veto checkbox is hidden and no veto listener is attached.
     */
    private boolean showVeto;

    public RatingAdapter(List items, Person person, boolean showVeto){
        this.items = items;
        this.person = person;
        this.showVeto = showVeto;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRatingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRating((RatingViewHolder) holder, position);
    }

    /**
     * person.ratings is read by the same position as items. It must hold a Float for every index,
     * or get throws.
     */
    public void bindRating(RatingViewHolder holder, int position){
        Option option = (Option)(items.get(position));

        holder.label.setText(option.text);

        // The comparison is by identity: only the very Option object held in items counts as the
        // veto. A vetoed option's rating bar is disabled.
        boolean isVeto = option == person.veto;

        //rating
        holder.ratingBar.setEnabled(!isVeto);
        // Without clearing first, setRating would be reported to the previous listener. That
        // listener holds another index and would overwrite that index's rating.
        holder.ratingBar.setOnRatingBarChangeListener(null);
        holder.ratingBar.setRating(person.ratings.get(position));
        holder.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, position));

        if (showVeto) {
            //strike through the vetoed option
            if (isVeto) {
                holder.label.setPaintFlags(holder.label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // The flag is cleared explicitly because a recycled label may still be struck
                // through from a vetoed option it showed earlier.
                holder.label.setPaintFlags(holder.label.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            //veto listener
            holder.vetoBox.setOnCheckedChangeListener(null);
            holder.vetoBox.setChecked(isVeto);
            holder.vetoBox.setOnCheckedChangeListener(new VetoChangeListener(this, option));
        }
        else
            holder.vetoBox.setVisibility(View.GONE);
    }

    public RatingViewHolder createRatingViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_rating,
                parent, false);
        return new RatingViewHolder(itemView);
    }
}
