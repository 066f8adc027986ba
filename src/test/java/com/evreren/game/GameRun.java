/*
 * Drives a scripted session. Each script line is echoed with "> " and dispatched, then the main
 * looper is idled so posted work and callbacks finish before the next line. Replies from callJava
 * are echoed with "< ". Blank lines are echoed but not dispatched.
 */
package com.evreren.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app in Robolectric as Android does, then plays Unity's and the player's part from the
 * file named by -Dscript: a JSON request line goes to callJava; WacthAD, back, pause and resume do
 * what they say. -Drobolectric.logging=stdout prints the app's log. The activity is never destroyed: its onDestroy ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
    @Test
    public void play() throws Exception {
        // setup takes the activity through create, start and resume before the first script line.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // Without -Dscript, getProperty returns null and Paths.get throws, ending the run right
        // after setup.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            line = line.trim();
            System.out.println("> " + line);
            if (line.equals("WacthAD")) {
                GameActivity.WacthAD();
            } else if (line.equals("back")) {
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (line.equals("pause")) {
                controller.pause();
            } else if (line.equals("resume")) {
                controller.resume();
            } else if (!line.isEmpty()) {
                // Any other line goes to callJava as it is, even when it is not JSON; the tests
                // show such text answered with "illegal".
                System.out.println("< " + GameActivity.callJava(line));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
