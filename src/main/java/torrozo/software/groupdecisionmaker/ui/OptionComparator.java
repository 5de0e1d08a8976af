/*
 * Compares options so that unlocked ones come first, by weight from highest to lowest, followed by
 * all locked ones. Two locked options, or two of equal weight, compare as 0. For example, weights
 * 0.8 and 0.5 give -1, which places 0.8 first.
 */
package torrozo.software.groupdecisionmaker.ui;

import java.util.Comparator;

import torrozo.software.groupdecisionmaker.model.Option;

class OptionComparator implements Comparator {
    final ResultsFragment owner;

    OptionComparator(ResultsFragment owner){
        this.owner=owner;

    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareOptions((Option)obj1, (Option)obj2);
    }

    public int compareOptions(Option opt1, Option opt2){
        int result = 0;
        if (opt1.locked && opt2.locked)
            return result;
        else if (opt1.locked)
            result = 1;
        else if (opt2.locked)
            result = -1;
        else {
            if (opt1.weight > opt2.weight)
                result = -1;
            else if (opt1.weight < opt2.weight)
                result = 1;
        }
        return result;
    }
}
