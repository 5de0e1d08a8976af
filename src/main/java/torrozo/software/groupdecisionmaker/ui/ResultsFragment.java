/*
 * Builds the results screen from AppState.instance.options. onViewCreated ranks a copy with
 * OptionComparator, lists every option with its weight, and starts the winner's animation on the
 * TextBlurView. The resume, pause and stop callbacks pass on to that view, so its animation
 * follows the fragment's lifecycle. They rely on onViewCreated having set winnerView first.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.model.AppState;
import torrozo.software.groupdecisionmaker.model.Option;
import torrozo.software.utilities.android.views.TextBlurView;

/**
 * Results of a round: the options best first, with their totals, and the winner's text coming into
 * focus from a blur.
 */
public class ResultsFragment extends Fragment {

    private TextBlurView winnerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A sorted copy, so the setup list keeps its order.
        List<Option> ranked = new ArrayList<>(AppState.instance.options);
        Collections.sort(ranked, new OptionComparator(this));

        ArrayAdapter<String> results = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        // Each row reads text, weight and a veto mark when the option is locked. For example, a
        // locked option of weight 9 reads "Decision 3: 9.0 (vetoed)".
        for (Option option : ranked)
            results.add(option.text + ": " + option.weight + (option.locked ? " (vetoed)" : ""));
        ((ListView) view.findViewById(R.id.lvResults)).setAdapter(results);

        winnerView = (TextBlurView) view.findViewById(R.id.tbvWinner);
        // The first ranked option is taken as the winner, so the list must not be empty: get(0)
        // throws on an empty list.
        winnerView.setText(ranked.get(0).text);
        winnerView.startBlur(2000, 20, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        winnerView.resume();
    }

    @Override
    public void onPause() {
        winnerView.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        winnerView.stop();
        super.onStop();
    }
}
