/*
 * RecyclerView adapter for leaderboard rows. setList swaps in a new list and redraws every row.
 * Each ViewHolder fills its rank, team name and points from the SeriesLeaderboardDetailModel at
 * its position, with the base adapter driving row creation and binding.
 */
package com.app.ui.main.navmenu.serieseleaderboard;

import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.SeriesLeaderboardDetailModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

/**
 * One item_series_leaderboard row per entry: rank, team name and points.
 */
public class SeriesLeaderBoadrAdapter extends AppBaseRecycleAdapter {
    /**
     * Null until setList is called; the caller's list is kept by reference, not copied.
     */
    List<SeriesLeaderboardDetailModel> list;

    public void setList(List<SeriesLeaderboardDetailModel> list) {
        this.list = list;
        // A full redraw is needed because the new list may differ from the old one at any position
        // and in length.
        notifyDataSetChanged();
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_series_leaderboard));
    }

    @Override
    public int getDataCount() {
        // There are no rows until setList has been given a non-null list.
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        private TextView tv_rank, tv_team_name, tv_points;

        public ViewHolder(View view) {
            super(view);
            tv_rank = view.findViewById(R.id.tv_rank);
            tv_team_name = view.findViewById(R.id.tv_team_name);
            tv_points = view.findViewById(R.id.tv_points);
        }

        @Override
        public void setData(int position) {
            // Only positions below getDataCount are bound, so the list is non-null and the index
            // is in range.
            SeriesLeaderboardDetailModel model = list.get(position);
            tv_rank.setText(model.getRank());
            tv_team_name.setText(model.getTeamname());
            tv_points.setText(model.getPoints());
        }
    }
}
