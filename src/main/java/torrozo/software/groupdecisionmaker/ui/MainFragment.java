package torrozo.software.groupdecisionmaker.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.adapters.DecisionPagerAdapter;
import torrozo.software.utilities.android.SlidingTabLayout;

/**
 * Hosts the setup tabs. The fragments list is shared with the pager adapter and the tab colorizer,
 * and both index it by tab position.
 */
public class MainFragment extends Fragment {
	private SlidingTabLayout tabLayout;
	private ViewPager viewPager;
	List<TitledFragment> fragments = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The tabs are made afresh below, so those saved before a rotation or a restore are not
		// brought back: they have no constructor to make them from.
		super.onCreate(null);
		// These must be added in the same order as the tabs appear
		fragments.add(new DecisionSetupFragment("Decision Setup", Color.BLUE, Color.GRAY));
		fragments.add(new PeopleSetupFragment("People Setup", Color.GREEN, Color.GRAY));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		setHasOptionsMenu(true);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to whichever tab is showing when they arrive. viewPager is set in
		// onViewCreated.
		fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		viewPager.setAdapter(new DecisionPagerAdapter(getChildFragmentManager(), fragments));

		tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
		tabLayout.setViewPager(viewPager);
		tabLayout.setCustomTabColorizer(new MainTabColorizer(this));
		// Each tab gets the pager so it can change the current page itself.
		for (TitledFragment f : fragments){
			f.setPager(viewPager);
		}
	}
}
