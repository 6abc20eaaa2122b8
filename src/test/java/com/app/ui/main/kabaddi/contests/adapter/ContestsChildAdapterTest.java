/*
 * Binds two contests into ContestsChildAdapter inside a bare RecyclerView and checks each row's
 * texts, progress bar, badges and fee button. The first contest is open, multi-join and confirmed.
 * The second has no places left, so its fee button must ignore taps, while the open row's button
 * reports its position to the adapter listener.
 */
package com.app.ui.main.kabaddi.contests.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.ContestModel;
import com.app.ui.main.dashboard.DashboardActivity;
import com.breleven.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContestsChildAdapterTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowContestsAndOnlyOpenFeeTakesTap() {
        // The dashboard activity only supplies a themed context and a window; its layout is
        // replaced by the list.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ContestsChildAdapter adapter = new ContestsChildAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Gson reads the unquoted field names leniently. The second contest leaves out multiJoin
        // and confirmWinning, so the adapter sees them unset.
        List<ContestModel> contests = new Gson().fromJson("[{totalprize:10000,entry_fees:49.5,maxteams:100,joinleft:30,"
                + "winners:25,multiJoin:true,confirmWinning:true},{totalprize:500,entry_fees:10,maxteams:2,joinleft:0,winners:1}]",
                new TypeToken<List<ContestModel>>() {}.getType());
        adapter.updateData(contests);
        List<Integer> taps = new ArrayList<>();
        adapter.setOnItemClickListener((position, view) -> taps.add(position));
        // A RecyclerView creates no child rows until it is measured and laid out, and 3000 px is
        // tall enough for both rows to become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        assertEquals(2, list.getChildCount());

        View open = list.getChildAt(0);
        assertEquals("₹ 10000", text(open, R.id.tv_total_winning));
        assertEquals("₹ 49.5", text(open, R.id.tv_entry_fees));
        ProgressBar progress = open.findViewById(R.id.progressBar);
        assertEquals(100, progress.getMax());
        // Progress counts teams joined: a maximum of 100 minus 30 left gives 70.
        assertEquals(70, progress.getProgress());
        assertEquals("30 teams left", text(open, R.id.tv_left_team));
        assertEquals("100 teams", text(open, R.id.tv_total_team));
        assertEquals("25", text(open, R.id.tv_percent));
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_c).getVisibility());
        // M marks the multi-join contest; the second contest, without multiJoin, shows S.
        assertEquals("M", text(open, R.id.tv_m));

        View full = list.getChildAt(1);
        // The C badge shows only for the contest with confirmWinning set.
        assertEquals(View.GONE, full.findViewById(R.id.tv_c).getVisibility());
        assertEquals("S", text(full, R.id.tv_m));
        TextView fullFee = full.findViewById(R.id.tv_entry_fees);
        // With joinleft at 0, the fee button switches to the blank_bg background and dark green
        // text.
        assertEquals(R.drawable.blank_bg, shadowOf(fullFee.getBackground()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.color_green_dark), fullFee.getCurrentTextColor());
        // performClick returns false when no click listener is attached, so the full contest's fee
        // cannot be tapped at all.
        assertFalse(fullFee.performClick());

        open.findViewById(R.id.tv_entry_fees).performClick();
        // Only the open row's tap reached the listener, with adapter position 0.
        assertEquals(List.of(0), taps);
    }
}
