/*
 * Shows a list of Person objects as editable name rows in a RecyclerView. onCreateViewHolder
 * inflates item_person into a PersonViewHolder. bindPerson fills the name field and attaches a
 * PersonNameWatcher and a PersonDeleteListener built for that row's Person. The list is kept by
 * reference, so PersonDeleteListener removes entries from it directly and then notifies this
 * adapter.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.model.Person;

public class PersonAdapter extends RecyclerView.Adapter {
    List people;

    public PersonAdapter(List people){
        this.people = people;
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPersonViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPerson((PersonViewHolder) holder, position);
    }

    public void bindPerson(PersonViewHolder holder, int position){
        final Person person = (Person)(people.get(position));

        // Recycled holders keep the watcher from their previous Person. Removing it before setText
        // keeps that text from reaching the old watcher, which is tied to a different Person.
        if (holder.watcher != null)
            holder.nameInput.removeTextChangedListener(holder.watcher);

        holder.nameInput.setText(person.name);

        holder.watcher = new PersonNameWatcher(this,person);
        holder.nameInput.addTextChangedListener(holder.watcher);

        //deletion listener
        holder.deleteButton.setOnClickListener(new PersonDeleteListener(this, holder, person));
    }

    public PersonViewHolder createPersonViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_person,
                parent, false);
        return new PersonViewHolder(itemView);
    }
}
