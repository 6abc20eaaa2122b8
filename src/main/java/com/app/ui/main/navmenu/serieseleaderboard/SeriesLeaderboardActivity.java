/*
 * Lets the user pick a series by name and shows that series' leaderboard. On start it requests the
 * full series list. When that answer arrives, the series names fill an autocomplete field.
 * Pressing submit matches the typed name against the loaded series, ignoring case, to find its id.
 * It then requests that series' leaderboard, whose rows replace the list in the recycler view.
 * seriesModelList and strList are filled together in the same order, and seriesName remembers the
 * last name whose leaderboard was requested.
 */
package com.app.ui.main.navmenu.serieseleaderboard;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.appbase.AppBaseActivity;
import com.app.model.SeriesLeaderboardDetailModel;
import com.app.model.SeriesModel;
import com.app.model.webresponsemodel.AllSeriesResponseModel;
import com.app.model.webresponsemodel.SeriesLeaderboardResponsModel;
import com.breleven.R;
import com.medy.retrofitwrapper.WebRequest;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class SeriesLeaderboardActivity extends AppBaseActivity {

    /**
     * Rows of the current leaderboard; cleared and refilled on each leaderboard response, then
     * handed to the adapter.
     */
    List<SeriesLeaderboardDetailModel> seriesLeaderboardModelList = new ArrayList<>();
    /**
     * Loaded series, searched on submit to turn a typed name into an id; strList holds their names
     * at the same positions.
     */
    List<SeriesModel> seriesModelList = new ArrayList<>();
    /**
     * Series names that back the autocomplete suggestions.
     */
    List<String> strList = new ArrayList<>();

    SeriesLeaderBoadrAdapter adapter;

    RecyclerView rcv_series;

    AutoCompleteTextView autoCompleteTextView;
    TextView tv_submit;

    /**
     * Last series name whose leaderboard was requested; empty until one is requested and reset to
     * empty when a typed name matches no series.
     */
    String seriesName = "";


    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_series_leaderboard;
    }

    @Override
    public void initializeComponent() {
        super.initializeComponent();

        autoCompleteTextView = findViewById(R.id.autoCompleteTextView);
        tv_submit = findViewById(R.id.tv_submit);

        // Until this request answers, seriesModelList is empty, so any submit finds no id and
        // shows the invalid-name error.
        getAllSerices();

        tv_submit.setOnClickListener(this);

        initializeRecyclerView();
    }

    private void initializeRecyclerView() {

        rcv_series = findViewById(R.id.rcv_series);
        adapter = new SeriesLeaderBoadrAdapter();
        rcv_series.setLayoutManager(getFullHeightLinearLayoutManager());
        rcv_series.setAdapter(adapter);
        rcv_series.setHasFixedSize(true);
        rcv_series.setNestedScrollingEnabled(true);

        ItemClickSupport.addTo(rcv_series).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

            }
        });


    }

    private void getAllSerices() {
        displayProgressBar(false);
        getWebRequestHelper().getAllSerice(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_submit) {
            if (TextUtils.isEmpty(autoCompleteTextView.getText().toString())) {
                showErrorMsg("Please enter Series name");
            } else {
                // Submitting the name of the series already requested again, ignoring case and
                // surrounding spaces, does nothing, so its leaderboard is not requested twice.
                if (!seriesName.equalsIgnoreCase(autoCompleteTextView.getText().toString().trim())) {
                    seriesName = autoCompleteTextView.getText().toString().trim();
                    String seriesId = "";
                    // Linear search by name, ignoring case. With duplicate names the first in list
                    // order wins, and if none matches, seriesId stays empty.
                    for (int i = 0; i < seriesModelList.size(); i++) {
                        if (seriesName.equalsIgnoreCase(seriesModelList.get(i).getSeriesname())) {
                            seriesId = seriesModelList.get(i).getSeriesid();
                            break;
                        }
                    }

                    if (TextUtils.isEmpty(seriesId)) {
                        // Clearing the remembered name lets a later submit of the same unknown
                        // text reach this check again and show the error, instead of being skipped
                        // by the repeat check above.
                        seriesName = "";
                        showErrorMsg("Please enter valid Series name");
                    } else {
                        getSeriesLeaderBoard(seriesId);
                    }


                }
            }
        }
    }


    private void getSeriesLeaderBoard(String seriesid) {
        displayProgressBar(false);
        getWebRequestHelper().seriesLeaderBoard(seriesid, this);
    }


    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        super.onWebRequestResponse(webRequest);
        switch (webRequest.getWebRequestId()) {
            case 69: // all series list
                dismissProgressBar();
                handleAllSeriesResponse(webRequest);
                break;

            case 70: // series leaderboard
                dismissProgressBar();
                handleSeriesLeaderBoardResponse(webRequest);
                break;
        }

    }

    private void handleSeriesLeaderBoardResponse(WebRequest webRequest) {
        SeriesLeaderboardResponsModel responseModel = webRequest.getResponsePojo(SeriesLeaderboardResponsModel.class);
        // A missing body or data leaves the current leaderboard on screen unchanged.
        if (responseModel == null || responseModel.getData() == null)
            return;
        seriesLeaderboardModelList.clear();
        seriesLeaderboardModelList.addAll(responseModel.getData());
        if(adapter!=null)
            adapter.setList(seriesLeaderboardModelList);

    }

    private void handleAllSeriesResponse(WebRequest webRequest) {
        AllSeriesResponseModel responseModel = webRequest.getResponsePojo(AllSeriesResponseModel.class);
        if (responseModel == null || responseModel.getData() == null)
            return;
        seriesModelList.clear();
        strList.clear();
        seriesModelList.addAll(responseModel.getData());
        // Names are added in the same order as the models, so position i in strList names
        // seriesModelList entry i.
        for (int i = 0; i < seriesModelList.size(); i++) {
            strList.add(seriesModelList.get(i).getSeriesname());
        }
        if (strList != null && strList.size() > 0) {
            setAutoComleteView();
        }

    }


    private void setAutoComleteView() {
        if (strList != null && strList.size() > 0) {
            // This local adapter feeds the suggestion dropdown and is separate from the
            // leaderboard adapter field of the same name.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, strList);
            // Threshold 1 shows suggestions as soon as one character is typed.
            autoCompleteTextView.setThreshold(1);
            autoCompleteTextView.setAdapter(adapter);
        }

    }

}
