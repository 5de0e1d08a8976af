/*
 * Holds the name field and delete button of one decision row, looked up once when the row is
 * inflated. DecisionAdapter.bindDecision stores the current watcher here so that a later bind or a
 * delete can remove it from nameInput.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import torrozo.software.groupdecisionmaker.R;

public class DecisionViewHolder extends RecyclerView.ViewHolder {
    EditText nameInput;
    ImageButton deleteButton;
    TextWatcher watcher;

    public DecisionViewHolder(View itemView) {
        super(itemView);
        nameInput = (EditText)itemView.findViewById(R.id.etDecisionName);
        deleteButton = (ImageButton)itemView.findViewById(R.id.ibDelete);
    }
}
