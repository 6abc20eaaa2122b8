/*
 * RecyclerView adapter that binds each PlayerPointsModel in the constructor's list to a row
 * showing its title and points. The base adapter sizes the list through getDataCount, creates rows
 * through getViewHolder and fills each visible row by calling the holder's setData with its
 * position.
 */
package com.app.ui.main.kabaddi.myteam.playerDetail.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.PlayerPointsModel;
import com.base.BaseRecycleAdapter;
import com.breleven.R;

import java.util.List;

/**
 * One item_player_point row per point entry: its title and points. The list is the screen's own,
 * so the screen refreshes the rows with notifyDataSetChanged.
 */
public class PlayerPointDetailsAdapter extends AppBaseRecycleAdapter {
    /**
     * The caller's list is kept by reference, not copied, so later changes to it appear once the
     * caller triggers a notify call.
     */
    List<PlayerPointsModel> list;

    public PlayerPointDetailsAdapter(List<PlayerPointsModel> list) {
        this.list = list;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_player_point));
    }

    @Override
    public int getDataCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        private TextView tv_title, tv_points;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_points = view.findViewById(R.id.tv_points);
        }

        @Override
        public void setData(int position) {
            // Only positions from 0 to getDataCount() - 1 are bound, so the list is non-null here.
            PlayerPointsModel model = list.get(position);
            tv_title.setText(model.getTitle());
            tv_points.setText(model.getPoints());
        }
    }
}
