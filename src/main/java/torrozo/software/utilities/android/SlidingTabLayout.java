/*
 * Shows a row of equal-width tab labels in a horizontal scroll view and keeps it in step with a
 * ViewPager. setViewPager builds one TextView per page, in page order, and registers for page
 * changes. A tap turns the tab's index into a page, and a page change scrolls to its tab and
 * redraws. dispatchDraw paints the indicator and dividers over the tabs, and only once both the
 * pager and a colorizer are set.
 */
package torrozo.software.utilities.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs over a ViewPager, one per page, titled from the pager's adapter. Tapping a tab
 * selects its page. The selected tab is underlined, and the tabs are divided, in the colours that
 * the TabColorizer gives.
 */
public class SlidingTabLayout extends HorizontalScrollView implements View.OnClickListener, ViewPager.OnPageChangeListener
{
	/**
	 * Holds only the tab views, in page order, so a child index is also a page index for onClick
	 * and dispatchDraw.
	 */
	private final LinearLayout strip;
	private final Paint paint = new Paint();
	private final int padding, indicatorHeight;
	private ViewPager viewPager;
	private TabColorizer colorizer;

	public SlidingTabLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Stretches the strip to at least the scroll view's width, so the weighted tabs share the
		// full width when they fit.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);

		// 16 dp converted to pixels, used for tab padding and for divider insets. At density 2
		// this is 32 px, which gives an indicator 8 px tall.
		padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		indicatorHeight = padding / 4;

		strip = new LinearLayout(context);
		addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void setCustomTabColorizer(TabColorizer colorizer)
	{
		this.colorizer = colorizer;
		invalidate();
	}

	/**
	 * Makes one tab per page of the pager's adapter, which must be set before this is called.
	 */
	public void setViewPager(ViewPager pager)
	{
		viewPager = pager;
		// Clears the tabs from any earlier call, so pages are not listed twice.
		strip.removeAllViews();

		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(this);
			strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		pager.addOnPageChangeListener(this);
	}

	@Override
	public void onClick(View tab)
	{
		viewPager.setCurrentItem(strip.indexOfChild(tab));
	}

	@Override
	public void onPageSelected(int position)
	{
		// keep the selected tab in view, and move the indicator under it
		smoothScrollTo(strip.getChildAt(position).getLeft(), 0);
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		if (viewPager == null || colorizer == null)
			return;

		int height = getHeight();
		for (int i = 0; i < strip.getChildCount(); i++)
		{
			View tab = strip.getChildAt(i);
			if (i == viewPager.getCurrentItem())
			{
				paint.setColor(colorizer.getIndicatorColor(i));
				canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
			}
			if (i > 0)
			{
				paint.setColor(colorizer.getDividerColor(i - 1));
				canvas.drawRect(tab.getLeft() - 1, padding, tab.getLeft() + 1, height - padding, paint);
			}
		}
	}
}
