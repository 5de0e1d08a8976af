package torrozo.software.groupdecisionmaker.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

/**
 * A fragment with a tab title, icon and label resource, and an optional pager it can drive.
 */
public class TitledFragment extends Fragment {
    private final CharSequence title;
    private final int iconRes;
    private final int labelRes;
    /**
     * This stays null until setPager is called.
     */
    protected ViewPager pager;

    TitledFragment(CharSequence title, int iconRes, int labelRes){
        this.title = title;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    public CharSequence getTitle(){
        return title;
    }

    public int getIconRes(){return iconRes;}

    public int getLabelRes(){return labelRes;}

    public void setPager(ViewPager pager){
        this.pager = pager;
    }
}
