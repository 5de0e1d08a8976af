/*
 * Supplies the sliding tab strip's indicator and divider colours by asking MainFragment's tab list
 * for the fragment at each position, so that list must be in the same order as the tabs.
 */
package torrozo.software.groupdecisionmaker.ui;

class MainTabColorizer implements torrozo.software.utilities.android.TabColorizer
{
	final MainFragment fragment;

	MainTabColorizer(MainFragment fragment)
    {
		this.fragment = fragment;
	}

	@Override
	public int getIndicatorColor(int position) {
		return fragment.fragments.get(position).getIndicatorColor();
	}

	@Override
	public int getDividerColor(int position) {
		return fragment.fragments.get(position).getDividerColor();
	}
}
