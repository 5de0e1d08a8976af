/*
 * Holds the rating bar, veto box and label of one rating row, found once when the row is inflated.
 * RatingAdapter fills these views and attaches their listeners when a row is bound.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import torrozo.software.groupdecisionmaker.R;

public class RatingViewHolder extends RecyclerView.ViewHolder {
    RatingBar ratingBar;
    CheckBox vetoBox;
    TextView label;

    public RatingViewHolder(View itemView) {
        super(itemView);
        // The next line casts the bar's progress drawable to LayerDrawable and tints its layer at
        // index 2 yellow with SRC_ATOP. The drawable must be a LayerDrawable with a layer at that
        // index.
        ratingBar = (RatingBar)itemView.findViewById(R.id.rbRating);
        ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);

        vetoBox = (CheckBox)itemView.findViewById(R.id.cbVeto);
        label = (TextView)itemView.findViewById(R.id.tvDecision);
    }
}
