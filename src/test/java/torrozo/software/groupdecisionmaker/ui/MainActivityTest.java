/*
 * Checks the main screen's tabs: there are two titled tabs, the first page shows at launch, and
 * tapping a tab switches the ViewPager to that page.
 */
package torrozo.software.groupdecisionmaker.ui;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import torrozo.software.groupdecisionmaker.R;

public class MainActivityTest extends ScreenTest {

    @Test
    public void opensOnTheSetupTabs() {
        // Child 0 of the SlidingTabLayout is its strip, whose children are the tab TextViews in
        // page order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        assertEquals("Decision Setup", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("People Setup", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals(0, pager().getCurrentItem());

        click(strip.getChildAt(1));
        assertEquals(1, pager().getCurrentItem());
        click(strip.getChildAt(0));
        assertEquals(0, pager().getCurrentItem());
    }
}
