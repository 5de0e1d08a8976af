/*
 * Base for the screen tests. start builds and shows a fresh MainActivity before each test, and the
 * helpers tap views, open menus, answer dialogs and read list rows. Every action that posts work
 * ends with idle, so a test sees the screen settled before its next assertion.
 */
package torrozo.software.groupdecisionmaker.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import torrozo.software.groupdecisionmaker.R;

/**
 * Starts MainActivity for each test and drives it as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume. Tests also call start()
        // again after destroying the old activity, to imitate a fresh launch that reloads the
        // saved state.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Runs what is due on the main thread, animations included. */
    static void idle() {
        // Advances the main looper's clock by one second and runs every task due within it, so
        // delayed posts and short animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    /** The view of a setup tab, shown first. */
    View tab(int position) {
        // The page is selected first, so its fragment has a view. fragments is indexed by page: 0
        // holds the decisions, 1 the people.
        pager().setCurrentItem(position);
        idle();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main);
        return main.fragments.get(position).getView();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static void pick(AlertDialog dialog, int item) {
        shadowOf(dialog).clickOnItem(item);
        idle();
    }

    /** The text of the view with this id in each row of the list. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for a row without a laid-out holder, so
        // this suits only lists short enough to show every row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        return texts;
    }

    static List<String> names(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items)
            texts.add(item.toString());
        return texts;
    }
}
