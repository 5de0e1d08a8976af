/*
 * Handles the positive button of the save-group dialog. It copies the current people by name into
 * a new list, stores that list in AppState.instance.groups under the typed name, and saves the
 * state at once.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import torrozo.software.groupdecisionmaker.model.AppState;
import torrozo.software.groupdecisionmaker.model.Person;

class SavePeoplePresetListener implements DialogInterface.OnClickListener {
    final PeopleSetupFragment owner;
    private final EditText nameInput;

    SavePeoplePresetListener(PeopleSetupFragment owner, EditText nameInput) {
        this.owner = owner;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // put overwrites an existing preset with the same name.
        String name = nameInput.getText().toString();
        // This is a new list, so later adds and removes on the current people leave the stored
        // group unchanged.
        List<Person> group = new ArrayList<>();
        // Stores new Person objects built from names only, so the preset keeps just who was in the
        // group.
        for (Person pe : AppState.instance.people) {
            group.add(new Person(pe.name));
        }
        AppState.instance.groups.put(name, group);
        AppState.save(owner.getActivity());
    }
}
