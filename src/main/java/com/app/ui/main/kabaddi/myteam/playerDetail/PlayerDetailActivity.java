/*
 * Shows one player's details and a per-item points breakdown. The player arrives as JSON in the
 * "DATA" intent extra, and getPlayerModel parses it afresh on each call. initializeComponent fills
 * the header, credits, total points and image from that player, then requests the breakdown for
 * the match selected in the application. The reply reaches onWebRequestResponse, which passes
 * request id 49 to handlePlayerPointsResponse. That method refills the list the adapter was built
 * on and refreshes it, or shows the no-record text on an error or empty data.
 */
package com.app.ui.main.kabaddi.myteam.playerDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.model.MatchModel;
import com.app.model.PlayerModel;
import com.app.model.PlayerPointsModel;
import com.app.model.webresponsemodel.PlayerPointsResponse;
import com.app.ui.MyApplication;
import com.app.ui.main.kabaddi.myteam.playerDetail.adapter.PlayerPointDetailsAdapter;
import com.breleven.R;
import com.google.gson.Gson;
import com.medy.retrofitwrapper.WebRequest;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailActivity extends AppBaseActivity {
    TextView tv_no_record_found;
    TextView tv_player_credits;
    ImageView iv_player_image;
    TextView tv_player_total_points;
    RecyclerView recycler_view;
    PlayerPointDetailsAdapter adapter;
    /**
     * The adapter was given this exact instance, so responses clear and refill it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<PlayerPointsModel> list = new ArrayList<>();

    /**
     * Returns null when there are no extras or when DATA fails isValidString; otherwise returns a
     * new object parsed by Gson on every call.
     */
    private PlayerModel getPlayerModel() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return null;
        }
        String data = bundle.getString("DATA");
        if (!isValidString(data)) {
            return null;
        }
        return new Gson().fromJson(data, PlayerModel.class);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_player_detail;
    }

    public void initializeComponent() {
        super.initializeComponent();
        tv_no_record_found = findViewById(R.id.tv_no_record_found);
        // Hidden at start; only a failed or empty response makes it visible.
        updateViewVisibility(tv_no_record_found, View.GONE);
        tv_player_credits = findViewById(R.id.tv_player_credits);
        iv_player_image = findViewById(R.id.iv_player_image);
        tv_player_total_points = findViewById(R.id.tv_player_total_points);
        // The recycler view is set up before the player check, so the screen still has an
        // attached, empty list when no player was passed.
        initializeRecyclerView();
        if (getPlayerModel() == null) {
            return;
        }
        // Only starts the request; the breakdown arrives later through onWebRequestResponse, while
        // the header is filled right away below.
        getPlayerPoints();
        PlayerModel model = getPlayerModel();
        setHeaderTitle(model.getFullname());
        tv_player_credits.setText(model.getCreditText());
        tv_player_total_points.setText(String.valueOf(model.getPts()));
        loadImage(this, iv_player_image, null, model.getPimg(), R.drawable.no_image);
    }

    private void initializeRecyclerView() {
        recycler_view = findViewById(R.id.recycler_view);
        adapter = new PlayerPointDetailsAdapter(list);
        recycler_view.setLayoutManager(getVerticalLinearLayoutManager());
        recycler_view.setAdapter(adapter);
        recycler_view.setNestedScrollingEnabled(true);


        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                v.getId();
            }
        });
    }
    /*
     *
     * Webservice Call
     *
     * */
    private void getPlayerPoints() {
        MatchModel matchModel = MyApplication.getInstance().getSelectedMatch();
        // Needs both the application's selected match and a parsable player; without either, no
        // request and no progress dialog.
        if (matchModel == null || getPlayerModel() == null) {
            return;
        }

        displayProgressBar(false, "Wait...");
        // The "/kabaddi" path segment, the match's series id and match type, and the player are
        // passed, and this activity receives the callback.
        getWebRequestHelper().getPlayerDetail("/kabaddi", matchModel.getSeriesid(), getPlayerModel(), matchModel.getMtype(), this);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Dismissed before any id check, so the dialog closes for every response, not only the
        // points request.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        if (webRequest.getWebRequestId() == 49) {
            handlePlayerPointsResponse(webRequest);
        }
    }

    private void handlePlayerPointsResponse(WebRequest webRequest) {
        PlayerPointsResponse model = webRequest.getResponsePojo(PlayerPointsResponse.class);
        if (model == null) {
            return;
        }
        // A server error shows the no-record text, unless the activity is already closing.
        if (model.isError()) {
            if (isFinishing()) {
                return;
            }
            updateView(null);
            return;
        }
        List<PlayerPointsModel> data = model.getData();
        // A null data field leaves the current list and views as they were.
        if (data == null) {
            return;
        }
        list.clear();
        // A non-empty result replaces the list contents; an empty one leaves the list cleared and
        // shows the no-record text.
        if (data.size() > 0) {
            list.addAll(data);
        } else {
            updateView(data);
        }
        // The refresh is skipped while the activity is finishing, since its views are being torn
        // down.
        if (isFinishing()) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    private void updateView(List<PlayerPointsModel> data) {
        if (data != null && data.size() > 0) {
            updateViewVisibility(tv_no_record_found, View.GONE);
        } else {
            updateViewVisibility(tv_no_record_found, View.VISIBLE);
        }
    }
}
