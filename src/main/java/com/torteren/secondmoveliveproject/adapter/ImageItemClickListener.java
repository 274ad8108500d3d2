/*
 * Opens the detail screen of the feed entry that the grid belongs to, passing its id as
 * "dongtaiId". Every tile of one grid leads to the same entry, whichever image was tapped.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivityCSSJ;

final class ImageItemClickListener implements View.OnClickListener {
    final ImageGridAdapter gridAdapter;

    ImageItemClickListener(ImageGridAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    @Override
    public final void onClick(View v) {


        gridAdapter.parent.context.startActivity(new Intent(gridAdapter.parent.context, DynamicDetailsActivityCSSJ.class).putExtra("dongtaiId", "" + gridAdapter.parent.dataList.get(gridAdapter.position).getId()));

    }
}
