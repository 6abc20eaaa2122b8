package com.app.appbase;

import com.base.BaseRecycleAdapter;

/**
 * The app's adapter base.
 */
public abstract class AppBaseRecycleAdapter extends BaseRecycleAdapter {
}
