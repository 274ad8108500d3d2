// Stand-in for Fresco's SimpleDraweeView (Fresco needs native code): an ImageView that hands the
// loading of an image URI on to Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends AppCompatImageView {
    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uriString) {
        Glide.with(this).load(uriString).into(this);
    }
}
