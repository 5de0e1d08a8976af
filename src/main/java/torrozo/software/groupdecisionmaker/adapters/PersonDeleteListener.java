/*
 * Handles the delete button of one person row. It detaches the row's click listener and name
 * watcher, then removes the Person from the adapter's list and reports the removed position.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.view.View;

import torrozo.software.groupdecisionmaker.model.Person;

class PersonDeleteListener implements View.OnClickListener{
    final PersonAdapter adapter;
    private final PersonViewHolder holder;
    private final Person person;

    PersonDeleteListener(PersonAdapter adapter, PersonViewHolder holder, Person person){
        this.adapter = adapter;
        this.holder = holder;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        holder.deleteButton.setOnClickListener(null);
        holder.nameInput.removeTextChangedListener(holder.watcher);

        // The index is found at click time, since earlier removals shift positions. A result of -1
        // means the Person is already gone, and then nothing changes.
        int index =adapter.people.indexOf(person);
        if (index>-1) {
            adapter.people.remove(person);
            adapter.notifyItemRemoved(index);
        }
    }
}
