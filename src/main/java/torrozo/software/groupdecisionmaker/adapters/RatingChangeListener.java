/*
 * Writes every rating change into the adapter person's ratings at the index fixed when the row was
 * bound. It does this whether or not the user made the change. ratings must already have that
 * index, or set throws.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener{
    final RatingAdapter adapter;

    private final int index;
    RatingChangeListener(RatingAdapter adapter, int index){
        this.adapter= adapter;
        this.index = index;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        adapter.person.ratings.set(index, rating);
    }
}
