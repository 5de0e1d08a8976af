package torrozo.software.utilities.android;

/**
 * Gives SlidingTabLayout the colours of each tab.
 */
public interface TabColorizer
{
	/**
	 * Colour of the bar under the tab at position, while it is selected.
	 */
	int getIndicatorColor(int position);

	/**
	 * Colour of the divider after the tab at position.
	 */
	int getDividerColor(int position);
}
