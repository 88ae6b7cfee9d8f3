package it.telnero.sarabandarevolution.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The program's start (not a test; run it with `mvn -B -q test -Dtest=StartApp`): launches the
 * launcher MainActivity under Robolectric, with the stand-ins in place, and prints what the main
 * screen shows.
 */
public class StartApp extends HostTest {
    @Test
    public void start() {
        MainActivity activity = launch();
        System.out.println("== " + activity.getSupportActionBar().getTitle() + " ==");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
