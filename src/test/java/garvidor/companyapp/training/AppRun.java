/*
 * Test helper that repeatedly runs Robolectric's main looper and sleeps 20 ms until the given
 * condition holds, so callbacks that background network threads post to the main thread get to
 * run.
 */
package garvidor.companyapp.training;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until a condition holds, while network threads answer. */
public final class AppRun {
    private AppRun() {
    }

    public static void until(BooleanSupplier done) {
        // After 20 seconds of wall-clock time it throws AssertionError, so a stuck test fails
        // instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
