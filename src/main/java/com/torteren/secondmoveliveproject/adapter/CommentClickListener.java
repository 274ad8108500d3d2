/*
 * A tap opens the detail screen of the feed entry at the position captured at bind time. The
 * entry's id is read from the adapter's list when tapped and passed as the string extra
 * "dongtaiId".
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivityCSSJ;

final class CommentClickListener implements View.OnClickListener {
    final DynamicAdapter parent;
    final int position;

    CommentClickListener(DynamicAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        parent.context.startActivity(new Intent(parent.context, DynamicDetailsActivityCSSJ.class).putExtra("dongtaiId", "" + parent.dataList.get(position).getId()));
    }
}
