package com.zalsaren.snakevideostatus.adapter;

import android.content.Context;

/**
 * The category adapter, for the all-categories grid.
 */
public class Destiny_AllCategoryNameAdapter extends CategoryNameAdapter {

    public Destiny_AllCategoryNameAdapter(Context context) {
        super(context);
    }
}
