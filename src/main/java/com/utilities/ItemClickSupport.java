/*
 * Turns taps on RecyclerView rows into position callbacks. The constructor hooks child attachment,
 * so each row that attaches gets the one shared click listener. That listener maps the tapped view
 * back to its adapter position. Callers chain addTo and setOnItemClickListener, and may set the
 * listener before or after rows appear.
 */
package com.utilities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the rows of a RecyclerView. addTo keeps one instance per RecyclerView, stored
 * as its tag, and every row attached to it gets the click listener.
 */
public class ItemClickSupport {
    private final RecyclerView recyclerView;
    /**
     * May be null or replaced at any time; taps that arrive while it is null are dropped.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position can be RecyclerView.NO_POSITION while a row is being removed, and
                // it is passed on unchanged.
                int position = recyclerView.getChildViewHolder(v).getAdapterPosition();
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag is what lets addTo find this instance again. If other code later sets a
        // different tag on the list, the next addTo builds a second instance with its own attach
        // listener.
        recyclerView.setTag(this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Rows are wired as they attach rather than when the adapter binds them, so
                // recycled and newly created rows both get the listener.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Repeated calls on the same list return the instance already stored in the tag instead of
     * adding another attach listener.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        Object tag = recyclerView.getTag();
        if (tag instanceof ItemClickSupport) {
            return (ItemClickSupport) tag;
        }
        return new ItemClickSupport(recyclerView);
    }

    /**
     * Returns this so the call can be chained straight after addTo.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
