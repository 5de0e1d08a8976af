package torrozo.software.groupdecisionmaker.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

/**
 * A fragment with a tab title, the colours of its tab's indicator and divider, and an optional
 * pager it can drive.
 */
public class TitledFragment extends Fragment {
    private final CharSequence title;
    private final int indicatorColor;
    private final int dividerColor;
    /**
     * This stays null until setPager is called.
     */
    protected ViewPager pager;

    TitledFragment(CharSequence title, int indicatorColor, int dividerColor){
        this.title = title;
        this.indicatorColor = indicatorColor;
        this.dividerColor = dividerColor;
    }

    public CharSequence getTitle(){
        return title;
    }

    public int getIndicatorColor(){return indicatorColor;}

    public int getDividerColor(){return dividerColor;}

    public void setPager(ViewPager pager){
        this.pager = pager;
    }
}
