/*
 * Gives the UI tests their shared steps. Each test starts the activity on a fresh database, then
 * finds views in the fragment shown in the main frame. Tests tap list rows by their shown name,
 * open menu items and send back. Every action runs the main looper afterwards, so committed
 * fragment changes take effect before the next check.
 */
package com.velvevik.cktst;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

// Starts the app on a fresh install and drives it as a user does
public abstract class AppTest {
    protected MainActivity activity;

    @Before
    public void start() {
        // setup runs the activity through create, start and resume, so fillMonth has run and the
        // months fragment is committed.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    protected <T extends View> T find(int id) {
        return (T) shown().getView().findViewById(id);
    }

    // the names in the shown list, in its order
    protected List<String> names() {
        RecyclerView recycler = find(R.id.recycler_view);
        // Measured and laid out at a fixed size, since RecyclerView creates its row views only
        // during layout.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    protected View row(String name) {
        RecyclerView recycler = find(R.id.recycler_view);
        // A name that is not shown gives index -1, for which getChildAt returns null.
        return recycler.getChildAt(names().indexOf(name));
    }

    protected void tap(String name) {
        row(name).performClick();
        idle();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    protected void back() {
        // Only the release is sent, which is the event the fragments' back listeners act on.
        shown().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    // from the months to the categories of the only month
    protected void openMonth() {
        RecyclerView recycler = find(R.id.recycler_view);
        // Laid out first so that the first row exists to click.
        names();
        click(recycler.getChildAt(0));
    }
}
