/*
 * Holds the name field and delete button of one person row, found once at inflation.
 * PersonAdapter.bindPerson keeps the current watcher here so it can be detached on rebind or
 * delete.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import torrozo.software.groupdecisionmaker.R;

public class PersonViewHolder extends RecyclerView.ViewHolder {
    EditText nameInput;
    ImageButton deleteButton;
    TextWatcher watcher;

    public PersonViewHolder(View itemView) {
        super(itemView);
        nameInput = (EditText)itemView.findViewById(R.id.etPersonName);
        deleteButton = (ImageButton)itemView.findViewById(R.id.ibDelete);
    }
}
