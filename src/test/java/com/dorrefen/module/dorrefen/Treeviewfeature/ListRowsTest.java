/*
 * Builds list adapters and their view holders directly, without a screen, calling
 * onCreateViewHolder and then onBindViewHolder as a RecyclerView would. One test rebinds a single
 * holder to a second row to check that nothing from the first row carries over. Another binds a
 * merchant row. The last measures a RecyclerView that uses the staggered grid manager.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** Rows of the list adapters that no screen shows yet, bound as a RecyclerView binds them. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    /**
     * Themed with AppTheme so holders inflated in the tests resolve the app's theme attributes.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.dorrefen.module.dorrefen.R.style.AppTheme);

    /**
     * Builds a fifteen-slot talk row with the name at index 0, the content at 6 and the time at
     * 11. Index 12 always holds "22", the same number later passed as the view type, and every
     * other slot is an empty string.
     */
    private static ArrayList<Object> talk(String name, String content, String time) {
        ArrayList<Object> row = new ArrayList<Object>(Arrays.asList("", "", "", "", "", "", "", "", "", "", "", "", "22", "", ""));
        row.set(0, name);
        row.set(6, content);
        row.set(11, time);
        return row;
    }

    @Test
    public void aRecycledTalkRowShowsOnlyWhatItsNewRowHolds() {
        TalkviewAdapter adapter = new TalkviewAdapter();
        adapter.data = new TreeViewData();
        adapter.data.rows = new ArrayList<>(Arrays.asList(talk("me", "你好", "10:00"), talk("ann", "", "")));
        adapter.data.spareRows = new ArrayList<>();
        adapter.data.spareRows.add(new ArrayList<Object>(Arrays.asList(0, "", true)));
        adapter.showCheckBoxes = true;
        // One holder is created and reused for both binds, as a RecyclerView recycles it.
        Viewholder_talkview holder = (Viewholder_talkview) adapter.onCreateViewHolder(new FrameLayout(context), 22);
        adapter.onBindViewHolder(holder, 0);
        adapter.showCheckBoxes = false; // edit mode ends as the holder is reused for the other sender's row
        adapter.onBindViewHolder(holder, 1);
        // Row 1 is ann's, with empty content and time, and check boxes are now off. The holder
        // must show only the others' layout, with its content hidden, no time, and an unchecked,
        // hidden check box.
        assertEquals(View.GONE, holder.meLayout.getVisibility());
        assertEquals(View.VISIBLE, holder.othersLayout.getVisibility());
        assertEquals(View.GONE, holder.othersContentText.getVisibility());
        assertEquals("", holder.timeText.getText().toString());
        assertFalse(holder.othersCheckBox.isChecked());
        assertEquals(View.GONE, holder.othersCheckBox.getVisibility());
    }

    @Test
    public void aMerchantWithDecimalCoordinatesIsBound() {
        HashMap<String, String> shop = new HashMap<>();
        shop.put("type", "4");
        shop.put("shangjianame", "小店");
        shop.put("shangjiajingdu", "116.39");
        shop.put("shangjiaweidu", "39.91");
        Treeadapter_xiaoshoupingtai adapter = new Treeadapter_xiaoshoupingtai();
        adapter.dataProvider = new TreeData();
        adapter.dataProvider.rows.set(0, shop);
        // The view type comes from getItemViewType(0), so the holder is the kind the adapter picks
        // for this type "4" row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // The coordinates are decimal strings, and the test passes only if binding them completes
        // and the name reaches the holder.
        assertEquals("小店", ((ViewHolder_fujinshangjia) holder).shopNameView.getText().toString());
    }

    @Test
    public void theStaggeredGridMeasuresItsItems() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new StaggeredGridLayoutManagerForRecycleviewNestInScrollView() {
        });
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(context);
                text.setText("行");
                return new RecyclerView.ViewHolder(text) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 3;
            }
        });
        // Width is fixed at 360 and height left unspecified, as a scrolling parent measures, and
        // measuring must finish with that width kept.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(360, list.getMeasuredWidth());
    }
}
