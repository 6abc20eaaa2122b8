/*
 * Base RecyclerView adapter that splits row handling into subclass hooks. getItemCount delegates
 * to getDataCount. onCreateViewHolder records the parent and then asks getViewHolder, and
 * onBindViewHolder lets the holder fill itself through setData. The view holders are inner
 * classes, so they reach the adapter's data and helpers directly, and a tap they pass to
 * performItemClick reaches the listener set by the screen.
 */
package com.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base: subclasses give a view holder and a row count; a tap that a holder
 * passes to performItemClick reaches the item click listener a screen sets.
 */
public abstract class BaseRecycleAdapter extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {
    /**
     * Set on each onCreateViewHolder call. getContext and inflateLayout depend on it, so they work
     * only from the first view-holder creation on.
     */
    private ViewGroup parent;
    private OnItemClickListener onItemClickListener;

    public abstract BaseViewHolder getViewHolder();

    public abstract int getDataCount();

    public Context getContext() {
        // Throws if called before any view holder has been created, because parent is still null.
        return parent.getContext();
    }

    public View inflateLayout(int layoutRes) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        return LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holders call this with their row position; with no listener set, the tap is ignored.
     */
    public void performItemClick(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, view);
        }
    }

    public void updateViewVisibitity(View view, int visibility) {
        view.setVisibility(visibility);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored before getViewHolder runs, so a subclass can call inflateLayout from it.
        this.parent = parent;
        return getViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the subclass on every call, so it has to reflect the current
        // data.
        return getDataCount();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(int position);

        /**
         * Does nothing by default, and the holder is never registered as a click listener here; a
         * subclass has to do both and call performItemClick to report a tap.
         */
        @Override
        public void onClick(View view) {
        }
    }
}
