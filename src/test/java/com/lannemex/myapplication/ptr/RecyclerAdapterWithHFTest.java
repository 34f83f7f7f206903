/*
 * Wraps a three-row inner adapter in RecyclerAdapterWithHF with one header view and checks the
 * position arithmetic. The count adds the header, position 0 has the header view type, and each
 * outer row binds the inner row one position lower. The second test expects inner change notices
 * to reach the outer observers with their start shifted by the number of headers.
 */
package com.lannemex.myapplication.ptr;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterWithHFTest {

    /**
     * Records each position it is asked to bind, so the test sees the position the wrapper passed
     * on. items is a mutable copy, so rows can be added and removed.
     */
    static class Inner extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        final List<Integer> bound = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bound.add(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void headersComeBeforeTheInnerRows() {
        Inner inner = new Inner();
        RecyclerAdapterWithHF adapter = new RecyclerAdapterWithHF(inner);
        adapter.addHeader(new View(RuntimeEnvironment.getApplication()));

        assertEquals(4, adapter.getItemCount());
        // The test pins the header's view type to the exact value 7898. An inner row keeps the
        // inner adapter's default type, 0.
        assertEquals(7898, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));

        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        // With one header, outer position 2 is inner position 2 - 1 = 1.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), 2);
        assertEquals(Arrays.asList(1), inner.bound);
    }

    @Test
    public void innerChangesArePassedOnShiftedByTheHeaders() {
        Inner inner = new Inner();
        RecyclerAdapterWithHF adapter = new RecyclerAdapterWithHF(inner);
        adapter.addHeader(new View(RuntimeEnvironment.getApplication()));
        final List<String> seen = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                seen.add("changed");
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                seen.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                seen.add("removed " + positionStart + "+" + itemCount);
            }
        });

        // The list is changed before each notice, as an adapter must do, so the item count already
        // matches when observers are told.
        inner.items.add("d");
        inner.notifyItemInserted(3);
        inner.items.remove(0);
        inner.notifyItemRemoved(0);
        inner.notifyDataSetChanged();

        // Inner insert at 3 arrives as outer 4 (3 + 1 header), inner removal at 0 as outer 1, and
        // a full change passes on unshifted as onChanged.
        assertEquals(Arrays.asList("inserted 4+1", "removed 1+1", "changed"), seen);
    }
}
