/*
 * Checks under Robolectric how a BaseAdapter takes its data. setNewData keeps the very list it is
 * given, so items the caller adds later show in the item count. notify with a first-page flag
 * starts a fresh list and appends later pages into the adapter's own list.
 */
package com.client.tok.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAdapterTest {

    /**
     * ReplyPresenter adds a comment to the list it gave setNewData and only calls
     * notifyDataSetChanged; later pages are appended without touching the caller's lists.
     */
    @Test
    public void setNewDataKeepsTheListAndNotifyAppendsPages() {
        BaseAdapter<String> adapter = new BaseAdapter<String>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, null) {
        };
        // A mutable list, so the add after setNewData can reach the adapter only if the adapter
        // holds this same instance.
        List<String> comments = new ArrayList<>();
        adapter.setNewData(comments);
        comments.add("new reply");
        assertSame(comments, adapter.getDataList());
        assertEquals(1, adapter.getItemCount());

        List<String> firstPage = Arrays.asList("a", "b");
        // true marks a first page and false a following page, which is appended after it.
        adapter.notify(firstPage, true);
        adapter.notify(Arrays.asList("c"), false);
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getDataList());
        // Arrays.asList gives a fixed-size list, so appending "c" into it would have thrown; its
        // unchanged size shows the adapter copied the first page rather than growing it.
        assertEquals(2, firstPage.size());
    }
}
