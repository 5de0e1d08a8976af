/*
 * Turns a veto checkbox toggle into the person's veto. Checking makes this Option the veto.
 * Unchecking sets the veto to null, whichever option held it.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.widget.CompoundButton;

import torrozo.software.groupdecisionmaker.model.Option;

class VetoChangeListener implements CompoundButton.OnCheckedChangeListener{
    final RatingAdapter adapter;

    private final Option option;
    VetoChangeListener(RatingAdapter adapter, Option option){
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            adapter.person.veto = option;
        else
            adapter.person.veto = null;
        // All rows are rebound because a veto change also alters the previously vetoed row: its
        // strike-through, rating bar state and checkbox.
        adapter.notifyItemRangeChanged(0, adapter.items.size());
    }
}
