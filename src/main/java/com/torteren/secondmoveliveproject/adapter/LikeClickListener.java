/*
 * Passes a like tap on to the adapter's likeListener with the row position captured at bind time;
 * likeListener must be set.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.view.View;

final class LikeClickListener implements View.OnClickListener {
    final DynamicAdapter parent;
    final int position;

    LikeClickListener(DynamicAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        parent.likeListener.onLike(position);
    }
}
