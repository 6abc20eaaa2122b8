/*
 * Binds a list of contests to cards in a RecyclerView, one card per ContestModel. updateData swaps
 * in the list and refreshes. The base adapter asks getDataCount for the row count, and each
 * ViewHolder's setData fills a card from the item at its position. The entry-fee button is enabled
 * or disabled per row: by whether the user's joined entry allows multiple joins, or, if there is
 * no joined entry, by whether the contest is full. A tap on an enabled fee button reaches the base
 * adapter's item-click handling, with the row position read from the view's tag.
 */
package com.app.ui.main.kabaddi.contests.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.appbase.AppBaseRecycleAdapter;
import com.app.model.ContestModel;
import com.base.BaseRecycleAdapter;
import com.breleven.BuildConfig;
import com.breleven.R;
import com.utilities.DeviceScreenUtil;

import java.util.List;

public class ContestsChildAdapter extends AppBaseRecycleAdapter {
    private Context context;
    /**
     * Held by reference from updateData, not copied; null means no data yet, which gives a row
     * count of zero.
     */
    List<ContestModel> list;

    public ContestsChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder() {
        return new ViewHolder(inflateLayout(R.layout.item_contests_child));
    }

    @Override
    public int getDataCount() {
        // Null-safe, so the adapter can be attached to a RecyclerView before updateData is first
        // called.
        return list == null ? 0 : list.size();
    }

    private class ViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        private ProgressBar progressBar;
        private CardView cv_card;
        private RelativeLayout ll_layout;
        private TextView tv_total_winning, tv_entry_fees, tv_left_team;
        private TextView tv_total_team, tv_percent, tv_c, tv_m;

        public ViewHolder(View view) {
            super(view);

            cv_card = view.findViewById(R.id.cv_card);
            ll_layout = view.findViewById(R.id.ll_layout);
            tv_total_winning = view.findViewById(R.id.tv_total_winning);
            tv_entry_fees = view.findViewById(R.id.tv_entry_fees);
            progressBar = view.findViewById(R.id.progressBar);

            tv_left_team = view.findViewById(R.id.tv_left_team);
            tv_total_team = view.findViewById(R.id.tv_total_team);
            tv_percent = view.findViewById(R.id.tv_percent);
            tv_c = view.findViewById(R.id.tv_c);
            tv_m = view.findViewById(R.id.tv_m);

            // Each card is stretched to the full screen width once, when the holder is created.
            ViewGroup.LayoutParams layoutParams = cv_card.getLayoutParams();
            layoutParams.width = DeviceScreenUtil.getInstance().getWidth();
            cv_card.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(int position) {
            if (list == null) {
                return;
            }

            // Currency symbol plus a space, used as the prefix for both the prize text and the fee
            // text.
            String Rs = context.getString(R.string.currency_symbol) + " ";
            final ContestModel model = list.get(position);
            // The position is stored on the fee view so onClick can recover which row was tapped,
            // because the same holder object is the listener for every row it is bound to.
            tv_entry_fees.setTag(position);

            // With a joined entry, the button stays tappable only for multi-join; without one, it
            // is tappable unless the contest is full. Each branch sets the listener, background
            // and text colour together, so a recycled holder never keeps the previous row's button
            // state.
            ContestModel joinedContestModel = getJoinedContestModel(model);
            if (joinedContestModel != null) {
                if (joinedContestModel.isMultiJoin()) {
                    tv_entry_fees.setOnClickListener(this);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
                } else {
                    tv_entry_fees.setOnClickListener(null);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));
                }

            } else {
                if (model.isContestFull()) {
                    tv_entry_fees.setOnClickListener(null);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.blank_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_green_dark));

                } else {
                    tv_entry_fees.setOnClickListener(this);
                    tv_entry_fees.setBackground(context.getResources().getDrawable(R.drawable.button_bg));
                    tv_entry_fees.setTextColor(context.getResources().getColor(R.color.color_white));
                }
            }
            tv_total_winning.setText(Rs + model.digitToText());
            // Only the build flavor "worldpro11Dev" puts the word Join before the fee; every other
            // flavor shows just the currency and amount.
            if (BuildConfig.FLAVOR.equalsIgnoreCase("worldpro11Dev")) {
                tv_entry_fees.setText("Join " + Rs + model.get_entry_feesText());
            } else {
                tv_entry_fees.setText(Rs + model.get_entry_feesText());
            }

            // The bar counts filled slots: for example, 100 max teams with 30 left gives a
            // progress of 70 out of 100.
            progressBar.setMax(model.getMaxteams());
            progressBar.setProgress(model.getMaxteams() - model.getJoinleft());
            tv_left_team.setText(model.getTeamLeft());
            tv_total_team.setText(model.getTotalTeam());
            tv_percent.setText(String.valueOf(model.getWinners()));
            if(model.isConfirmWinning()) {
                updateViewVisibitity(tv_c,View.VISIBLE);
            }else {
                updateViewVisibitity(tv_c,View.GONE);
            }
            // Shows "M" for multi-join contests and "S" for single-entry ones.
            tv_m.setText(model.isMultiJoin() ? "M" : "S");
        }

        @Override
        public void onClick(View v) {
            // Reads the Integer position stored by setData; a view without that tag would fail
            // this cast.
            int position = (int) v.getTag();
            performItemClick(position, v);
        }
    }

    /**
     * Replaces the whole data set and redraws every row; like any RecyclerView notify call, it
     * belongs on the main thread.
     */
    public void updateData(List<ContestModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns null in this class, so setData styles the button from the contest's own full state;
     * a subclass can override it to supply the user's joined entry for the given contest.
     */
    public ContestModel getJoinedContestModel(ContestModel model) {
        return null;
    }

}
