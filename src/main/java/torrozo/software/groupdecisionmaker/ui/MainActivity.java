/*
 * Hosts the app's screens in the activity_main container. It loads AppState when created and saves
 * it each time the activity pauses. Back presses go first to AppState.instance.backInterceptor if
 * one is set; the default handling runs only when there is no interceptor or when it returns
 * false.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import torrozo.software.groupdecisionmaker.R;
import torrozo.software.groupdecisionmaker.model.AppState;

public class MainActivity extends FragmentActivity {

    public static final List activities = new ArrayList();

    @Override
    public void onBackPressed() {

        if (AppState.instance.backInterceptor != null){
            if (!AppState.instance.backInterceptor.interceptBack())
                super.onBackPressed();
        }
        else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Loaded before any fragment is added, because the setup screen reads AppState.instance as
        // soon as its view is created.
        AppState.load(this);


        // After a rotation or a restore, the fragment manager brings back the screens itself.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
            .add(R.id.activity_main, new MainFragment())
            .commit();
    }

    @Override
    protected void onPause() {

        // Saving in onPause writes the state each time the activity leaves the foreground.
        AppState.save(this);

        super.onPause();
    }


}
