package com.torteren.secondmoveliveproject.adapter;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivityCSSJ;

/**
 * The share area of a DynamicAdapter row: opens the post's details, as the comment and message
 * areas do (sharing itself is offered there).
 */
final class ShareClickListener implements View.OnClickListener {
    final DynamicAdapter parent;
    final int position;

    ShareClickListener(DynamicAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        parent.context.startActivity(new Intent(parent.context, DynamicDetailsActivityCSSJ.class).putExtra("dongtaiId", "" + parent.dataList.get(position).getId()));
    }
}
