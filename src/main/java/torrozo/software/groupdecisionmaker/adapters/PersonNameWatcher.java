/*
 * Keeps one Person's name equal to an edit field. Only afterTextChanged acts, so the person is
 * written once per change, after the field has taken the new text.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import torrozo.software.groupdecisionmaker.model.Person;

/**
 * Writes the text typed in one row into the person bound to that row.
 */
class PersonNameWatcher implements TextWatcher {
    final PersonAdapter adapter;
    private final Person person;

    PersonNameWatcher(PersonAdapter adapter, Person person){
        this.adapter = adapter;
        this.person = person;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole field replaces the old name, not just the changed range, so typing, pasting
        // and deleting all leave the person matching the field.
        person.name = s.toString();
    }
}
