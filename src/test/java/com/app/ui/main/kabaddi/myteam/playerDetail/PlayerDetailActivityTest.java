package com.app.ui.main.kabaddi.myteam.playerDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.TestSupport;
import com.app.model.MatchModel;
import com.app.ui.MyApplication;
import com.breleven.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerDetailActivityTest {

    private PlayerDetailActivity open(String series, String player) {
        TestSupport.freshServer();
        MyApplication.getInstance().setSelectedMatch(new Gson().fromJson("{seriesid:'" + series + "',mtype:'1'}", MatchModel.class));
        Intent intent = new Intent(MyApplication.getInstance(), PlayerDetailActivity.class);
        // Leaving the extra out gives the activity no player at all, which the second test relies
        // on.
        if (player != null) intent.putExtra("DATA", player);
        return Robolectric.buildActivity(PlayerDetailActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPlayerAndItsPointRows() {
        // The image URL points at a port nothing in the test serves, so the load cannot replace
        // the no_image placeholder checked below.
        PlayerDetailActivity a = open("11", "{pid:'101',fullname:'Ravi Kumar',credit:9.5,pts:'15',pimg:'http://127.0.0.1:1/p.png'}");
        View root = a.getWindow().getDecorView();
        assertEquals("Ravi Kumar", text(root, R.id.tv_header_name));
        assertEquals("9.5", text(root, R.id.tv_player_credits));
        assertEquals("15", text(root, R.id.tv_player_total_points));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The rows arrive from the server asynchronously, so the test waits for four children
        // before reading the second one.
        TestSupport.await(() -> list.getChildCount() == 4);
        assertEquals("Raid touch points", text(list.getChildAt(1), R.id.tv_title));
        assertEquals("8", text(list.getChildAt(1), R.id.tv_points));
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_record_found).getVisibility());
        ImageView image = a.findViewById(R.id.iv_player_image);
        assertEquals(R.drawable.no_image, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noRowsOrErrorShowNoRecordAndNoPlayerSendsNothing() {
        // Series 11 with an unknown player and series 99 cover the empty and failed answers, and
        // both must end with the no-record text shown.
        for (String series : new String[]{"11", "99"}) {
            PlayerDetailActivity a = open(series, "{pid:'999',fullname:'Nobody'}");
            TestSupport.await(() -> a.findViewById(R.id.tv_no_record_found).getVisibility() == View.VISIBLE);
        }

        // After the reset, any dialog recorded could only come from the player-less screen, so a
        // null result shows it started no request.
        ShadowDialog.reset();
        PlayerDetailActivity empty = open("11", null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, empty.findViewById(R.id.tv_no_record_found).getVisibility());
    }
}
