/*
 * Checks SnBus delivery by key and by thread mode, using one Subscriber whose three annotated
 * methods log each call, tagged by method, and record the thread they ran on. A post under
 * "refresh" reaches both the MAIN and the BACKGROUND method, and "other" reaches only onOther.
 * Under Robolectric the test body runs on the main looper's thread, so a post from it counts as
 * coming from main, while work queued for main waits until the looper is idled. JUnit makes a new
 * subscriber for each test, and tearDown unregisters it from the shared singleton.
 */
package com.quavetia.frame.app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SnBusTest {

    public static class Subscriber {
        /**
         * A CopyOnWriteArrayList, because the background method may add from another thread while
         * the test thread reads.
         */
        final List<String> received = new CopyOnWriteArrayList<>();
        /**
         * Only onBackground counts this down, so a test can wait for the delivery made off the
         * main thread.
         */
        final CountDownLatch backgroundDone = new CountDownLatch(1);
        /**
         * volatile so that a thread written on the delivering thread is seen by the test thread.
         */
        volatile Thread mainThread;
        volatile Thread backgroundThread;

        @SubscribeSnBus(value = ThreadMode.MAIN, key = "refresh")
        public void onMain(String value) {
            mainThread = Thread.currentThread();
            received.add("main:" + value);
        }

        @SubscribeSnBus(value = ThreadMode.BACKGROUND, key = "refresh")
        public void onBackground(String value) {
            backgroundThread = Thread.currentThread();
            received.add("background:" + value);
            backgroundDone.countDown();
        }

        @SubscribeSnBus(key = "other")
        public void onOther(String value) {
            received.add("other:" + value);
        }
    }

    private final Subscriber subscriber = new Subscriber();
    private final Thread main = Looper.getMainLooper().getThread();

    @After
    public void tearDown() {
        // SnBus is a singleton, so without this a subscriber would keep receiving posts in later
        // tests.
        SnBus.getInstance().unregister(subscriber);
    }

    @Test
    public void keyedPostFromMainRunsMainInPlaceAndBackgroundOnAnotherThread() throws Exception {
        SnBus.getInstance().register(subscriber);
        SnBus.getInstance().post("refresh", "a");

        // Waits up to 5 s for the background delivery; the main one has already run inside post,
        // as the thread check below shows.
        assertTrue(subscriber.backgroundDone.await(5, TimeUnit.SECONDS));
        assertSame(main, subscriber.mainThread);
        assertNotSame(main, subscriber.backgroundThread);
        // The two are compared as sets, because the order of deliveries on two threads is not
        // fixed.
        assertEquals(new HashSet<>(Arrays.asList("main:a", "background:a")), new HashSet<>(subscriber.received));
    }

    @Test
    public void mainModePostedOffMainWaitsForTheMainLooper() throws Exception {
        SnBus.getInstance().register(subscriber);
        Thread worker = new Thread(() -> SnBus.getInstance().post("refresh", "b"));
        worker.start();
        worker.join();

        // BACKGROUND ran on the worker itself because the worker is not main, while main:b is
        // still queued.
        assertEquals(Collections.singletonList("background:b"), subscriber.received);
        assertSame(worker, subscriber.backgroundThread);
        // Idling the main looper runs the queued MAIN delivery, which lands after background:b.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("background:b", "main:b"), subscriber.received);
        assertSame(main, subscriber.mainThread);
    }

    @Test
    public void nothingIsDeliveredAfterUnregister() {
        SnBus.getInstance().register(subscriber);
        SnBus.getInstance().post("other", "c");
        SnBus.getInstance().unregister(subscriber);
        SnBus.getInstance().post("other", "d");
        SnBus.getInstance().post("refresh", "e");
        // Idling flushes any main delivery that might have been queued, so the check below also
        // covers it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("other:c"), subscriber.received);
    }
}
