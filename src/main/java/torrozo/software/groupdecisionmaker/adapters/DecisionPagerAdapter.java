/*
 * Feeds a fixed list of fragments to a ViewPager, one page per element in list order. Each element
 * must be a Fragment for getItem and a TitledFragment for getPageTitle, which takes the tab text
 * from getTitle. Any other element type throws ClassCastException.
 */
package torrozo.software.groupdecisionmaker.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import torrozo.software.groupdecisionmaker.ui.TitledFragment;

public class DecisionPagerAdapter extends FragmentPagerAdapter {

    private List fragments;

    public DecisionPagerAdapter(FragmentManager fm, List frags) {
        super(fm);
        fragments = frags;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((TitledFragment) fragments.get(position)).getTitle();
    }
}
