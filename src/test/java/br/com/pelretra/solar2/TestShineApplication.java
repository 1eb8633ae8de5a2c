package br.com.pelretra.solar2;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The application under Robolectric (which picks the "Test" + name of the manifest's
 * application): after each test it waits for the app's requests still in flight, so that their
 * replies are dropped with that test's main looper and don't reach the next test's screens.
 */
public class TestShineApplication extends ShineApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            StandIns.waitForRequests();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
