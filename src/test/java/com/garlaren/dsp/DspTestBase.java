/*
 * Gives each test a freshly started StandInServer, the platform initialised with app id "app_dsp",
 * and an Activity already taken through setup. It also provides two Heard recorders: loaded for
 * load callbacks and heard for interaction callbacks. setUp runs before each test and tearDown
 * stops the server after it. events and loadedAd read back what the server and the load recorder
 * captured during the test.
 */
package com.garlaren.dsp;

import static standin.StandIn.await;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import standin.Heard;
import standin.StandIn;
import standin.StandInServer;

/**
 * Test support for the ad platform's tests: the stand-in server, Dsp started, an activity, and
 * recording listeners.
 */
public abstract class DspTestBase {

    protected StandInServer server;
    protected ActivityController<Activity> controller;
    protected Activity activity;
    protected final Heard loaded = new Heard();
    protected final Heard heard = new Heard();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        Dsp.init(RuntimeEnvironment.getApplication(), "app_dsp");
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Keeps only the server's recorded /dsp/event requests whose creative_id matches, and returns
     * their event values in recorded order. The list is empty when nothing matches.
     */
    protected List<String> events(String creativeId) {
        List<String> events = new java.util.ArrayList<>();
        for (Map<String, String> e : server.recorded("/dsp/event")) {
            if (creativeId.equals(e.get("creative_id"))) events.add(e.get("event"));
        }
        return events;
    }

    protected Object loadedAd(String call) throws Exception {
        // Blocks until any load callback has arrived, so callers can use this right after starting
        // a load. The ad is the first argument of the named callback; when that argument is a
        // List, its first element is returned instead.
        await(() -> !loaded.calls.isEmpty());
        Object ad = loaded.argsOf(call)[0];
        return ad instanceof List ? ((List<?>) ad).get(0) : ad;
    }
}
