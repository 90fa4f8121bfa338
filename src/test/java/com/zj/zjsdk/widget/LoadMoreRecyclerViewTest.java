/*
 * Checks that LoadMoreRecyclerView calls its LoadMoreListener when a scroll comes to rest with the
 * last item on screen. The call happens only once until finishLoading is called, and not at all
 * while the last item is still off screen. listOf builds a list of 100-pixel items in a 100 by
 * 1000 pixel viewport, and scrollAndStop produces the scroll-state change of a drag that stops.
 */
package com.zj.zjsdk.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewTest {

    /**
     * Counts onLoadMore calls; JUnit creates a new instance for each test, so the count starts at
     * 0 every time.
     */
    private int loads;

    /**
     * With items 100 px tall in a 1000 px viewport, about 10 items fit. With 5 items the last one
     * is laid out on screen; with 30 it is not.
     */
    private LoadMoreRecyclerView listOf(final int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreRecyclerView view = new LoadMoreRecyclerView(activity);
        view.setZjLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(new LoadMoreRecyclerView.ZjAdapter() {
            @Override
            public LoadMoreRecyclerView.ZjViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new LoadMoreRecyclerView.ZjViewHolder(item);
            }

            @Override
            public void onBindViewHolder(@NonNull LoadMoreRecyclerView.ZjViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }
        });
        view.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // Measuring and laying out by hand gives the list its size without a window, so the layout
        // manager places the items that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 1000);
        return view;
    }

    /** A drag that comes to rest, as a finger scrolling the list would. */
    private static void scrollAndStop(RecyclerView view) throws Exception {
        // setScrollState is private in RecyclerView, so it is called reflectively. Going from
        // dragging to idle fires the scroll-state callbacks a stopping drag would, without moving
        // the list.
        Method setScrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        setScrollState.setAccessible(true);
        setScrollState.invoke(view, RecyclerView.SCROLL_STATE_DRAGGING);
        setScrollState.invoke(view, RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void loadsMoreAtLastItemOnceUntilFinished() throws Exception {
        LoadMoreRecyclerView view = listOf(5);
        scrollAndStop(view);
        assertEquals(1, loads);
        scrollAndStop(view);
        assertEquals(1, loads);
        // Only after finishLoading does the next stop call the listener again.
        view.finishLoading();
        scrollAndStop(view);
        assertEquals(2, loads);
    }

    @Test
    public void noLoadBeforeTheLastItem() throws Exception {
        scrollAndStop(listOf(30));
        assertEquals(0, loads);
    }
}
