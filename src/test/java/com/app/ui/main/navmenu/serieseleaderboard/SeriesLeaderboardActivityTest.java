/*
 * Robolectric tests of SeriesLeaderboardActivity. open waits until the name field has an adapter,
 * the point at which series names can be suggested. submit types a name and presses submit, and
 * row reads rank, team and points from the i-th child the list has laid out. The tests cover the
 * suggestions, a leaderboard shown and then replaced, a repeated submit of the same series, and
 * refused names.
 */
package com.app.ui.main.navmenu.serieseleaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.TestSupport;
import com.breleven.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SeriesLeaderboardActivityTest {
    private SeriesLeaderboardActivity activity;
    private AutoCompleteTextView name;

    private void open() {
        TestSupport.freshServer();
        activity = Robolectric.buildActivity(SeriesLeaderboardActivity.class).setup().get();
        name = activity.findViewById(R.id.autoCompleteTextView);
        // Until the adapter exists the field cannot suggest anything, so every test waits for it
        // first.
        TestSupport.await(() -> name.getAdapter() != null);
    }

    private void submit(String text) {
        name.setText(text);
        activity.findViewById(R.id.tv_submit).performClick();
    }

    /**
     * Reads attached children only, so it works just for rows the RecyclerView has laid out.
     */
    private String row(int i) {
        RecyclerView list = activity.findViewById(R.id.rcv_series);
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_rank)).getText() + " "
                + ((TextView) list.getChildAt(i).findViewById(R.id.tv_team_name)).getText() + " "
                + ((TextView) list.getChildAt(i).findViewById(R.id.tv_points)).getText();
    }

    @Test
    public void suggestsNamesAndShowsAndReplacesLeaderboards() {
        open();
        name.setText("W");
        // One letter is enough to narrow the suggestions to a single series.
        TestSupport.await(() -> name.getAdapter().getCount() == 1);
        assertEquals("Kabaddi World Cup", name.getAdapter().getItem(0));

        RecyclerView list = activity.findViewById(R.id.rcv_series);
        // The name is typed in a different case from the series and must still be accepted.
        submit("pro kabaddi LEAGUE");
        TestSupport.await(() -> list.getChildCount() == 4);
        // The ranks follow leaderboard in StandInApiServer, which sorts by points and lets ties
        // share a rank (1, 2, 2, 4); 412.5 keeps its decimal while whole points show none.
        assertEquals("1 Asha Rao (T1) 530", row(0));
        assertEquals("2 Mat Kings 412.5", row(2));
        assertEquals("4 Tackle Squad 298", row(3));

        // Submitting the series already shown must leave no progress dialog open.
        submit("Pro Kabaddi League");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A different series replaces the rows instead of adding to them: the list shrinks from
        // four to one.
        submit("Kabaddi World Cup");
        TestSupport.await(() -> list.getChildCount() == 1);
        assertEquals("1 Bonus Hunters 120", row(0));
    }

    @Test
    public void emptyOrUnknownNameIsRefused() {
        open();
        submit("");
        assertEquals("Please enter Series name", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) { // a refused name is refused again, not silently ignored
            ShadowToast.reset();
            submit("Kabaddi");
            assertEquals("Please enter valid Series name", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcv_series)).getChildCount());
    }
}
