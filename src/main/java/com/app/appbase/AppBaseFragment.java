/*
 * Gives fragments the same pattern as the activity base. The subclass names a layout, onCreateView
 * inflates it without attaching it, and initializeComponent runs every time the view is created.
 */
package com.app.appbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment base: inflates getLayoutResourceId and calls initializeComponent once the view exists.
 */
public abstract class AppBaseFragment extends Fragment implements View.OnClickListener {

    public abstract int getLayoutResourceId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeComponent();
    }

    /**
     * Empty default; getView() already returns the inflated view when this runs.
     */
    public void initializeComponent() {
    }

    @Override
    public void onClick(View view) {
    }

    public void updateViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
