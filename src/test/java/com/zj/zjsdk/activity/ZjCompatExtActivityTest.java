/*
 * Checks that ZjCompatExtActivity instantiates the PlugBaseActivity subclass named by the
 * TAG_CLASS_NAME extra and makes it its lifeCycle. It also checks that the page builds its views
 * with the host as context, and that content, view lookup and resources resolve through the host.
 * A class name that cannot be found makes the host finish during create.
 */
package com.zj.zjsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZjCompatExtActivityTest {

    public static class Page extends PlugBaseActivity {
        /**
         * Static so the test can reach the instance the host built from its class name; it keeps
         * the most recently created page.
         */
        static Page created;
        TextView text;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            created = this;
            text = new TextView(proxyActivity);
            // Id 42 lets the test find the same view through both the host and the page.
            text.setId(42);
            setContentView(text);
        }
    }

    private static Intent hosting(String className) {
        return new Intent(RuntimeEnvironment.getApplication(), ZjCompatExtActivity.class)
                .putExtra(IBaseActivityLifeCycle.TAG_CLASS_NAME, className);
    }

    @Test
    public void hostsThePageNamedInTheIntent() {
        ZjCompatExtActivity host = Robolectric.buildActivity(ZjCompatExtActivity.class, hosting(Page.class.getName()))
                .setup().get();
        Page page = Page.created;
        assertSame(page, host.lifeCycle);
        assertSame(host, page.getProxyActivity());
        assertSame(page.text, host.findViewById(42));
        assertSame(page.text, page.findViewById(42));
        assertEquals(host.getString(android.R.string.ok), page.getString(android.R.string.ok));
    }

    @Test
    public void finishesOnUnknownClass() {
        ZjCompatExtActivity host = Robolectric.buildActivity(ZjCompatExtActivity.class, hosting("com.example.NoSuchPage"))
                .create().get();
        assertTrue(host.isFinishing());
    }
}
