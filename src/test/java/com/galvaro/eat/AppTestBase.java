/*
 * Starts the stub server once per test class and polls for background network answers.
 */
package com.galvaro.eat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvaro.eat.stubs.StubApiServer;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the stub API server and waits on the main looper for OkHttp's answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        StubApiServer.start();
    }

    /**
     * Idles the main looper so Handler posts from OkHttp's threads run, then checks done; it tries
     * up to 100 times, 50 ms apart, for about five seconds, before returning false.
     */
    protected static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
