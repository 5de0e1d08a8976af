/*
 * Keeps one Option's text equal to an edit field. Only afterTextChanged acts, so the option is
 * written once per change, after the field has taken the new text.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import torrozo.software.groupdecisionmaker.model.Option;

/**
 * Writes the text typed in one row into the option bound to that row.
 */
class DecisionNameWatcher implements TextWatcher {
    final DecisionAdapter adapter;
    private final Option option;

    DecisionNameWatcher(DecisionAdapter adapter, Option option){
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole field replaces the old value, not just the changed range, so typing, pasting
        // and deleting all leave the option matching the field.
        option.text = s.toString();
    }
}
