/*
 * Binds R.layout.release_dynamic, a compose screen with a text field, a circle row, location
 * views, voice views, a list and a counter. inflate builds the tree and can attach it. bind looks
 * up eighteen children by id and passes them, with the root cast to LinearLayout, to the private
 * constructor, after which the fields never change.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.release_dynamic (written by hand); its root is ll_content. */
public final class ReleaseDynamicBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * findViewById also checks the root itself. So when the root carries the id ll_content, this
     * field is the same object as rootView.
     */
    public final LinearLayout llContent;
    public final LinearLayout llLoc;
    public final TextView tvCircleTitle;
    public final LinearLayout llCircle;
    public final ImageView ivCircleCover;
    public final TextView tvCircleName;
    public final ImageView ivBack;
    public final EditText etContent;
    public final TextView tvRelease;
    public final ImageView ivLoc;
    public final TextView tvCity;
    public final LinearLayout llAddVoice;
    public final LinearLayout llVoice;
    public final TextView tvVoiceTime;
    public final ImageView ivPlay;
    public final RecyclerView rv;
    public final LinearLayout llVoiceLayout;
    public final TextView tvCount;

    /**
     * The parameter order here must match the argument order in bind. Several neighbours share the
     * LinearLayout, TextView or ImageView type, so a swap compiles and quietly binds the wrong
     * view.
     */
    private ReleaseDynamicBinding(LinearLayout rootView, LinearLayout llContent, LinearLayout llLoc, TextView tvCircleTitle, LinearLayout llCircle, ImageView ivCircleCover, TextView tvCircleName, ImageView ivBack, EditText etContent, TextView tvRelease, ImageView ivLoc, TextView tvCity, LinearLayout llAddVoice, LinearLayout llVoice, TextView tvVoiceTime, ImageView ivPlay, RecyclerView rv, LinearLayout llVoiceLayout, TextView tvCount) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.llLoc = llLoc;
        this.tvCircleTitle = tvCircleTitle;
        this.llCircle = llCircle;
        this.ivCircleCover = ivCircleCover;
        this.tvCircleName = tvCircleName;
        this.ivBack = ivBack;
        this.etContent = etContent;
        this.tvRelease = tvRelease;
        this.ivLoc = ivLoc;
        this.tvCity = tvCity;
        this.llAddVoice = llAddVoice;
        this.llVoice = llVoice;
        this.tvVoiceTime = tvVoiceTime;
        this.ivPlay = ivPlay;
        this.rv = rv;
        this.llVoiceLayout = llVoiceLayout;
        this.tvCount = tvCount;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attaching, so the root's XML layout parameters
     * are not resolved against a container.
     */
    public static ReleaseDynamicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReleaseDynamicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself, so the parent only lends layout parameters. The
        // addView below attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.release_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReleaseDynamicBinding bind(View rootView) {
        // The root cast fails with ClassCastException for anything but a LinearLayout. Each lookup
        // returns null for an id missing from the tree, and a view of another class fails when the
        // generic result is passed to the constructor.
        return new ReleaseDynamicBinding(
                (LinearLayout) rootView,
                rootView.<LinearLayout>findViewById(R.id.ll_content),
                rootView.<LinearLayout>findViewById(R.id.ll_loc),
                rootView.<TextView>findViewById(R.id.tv_circle_title),
                rootView.<LinearLayout>findViewById(R.id.ll_circle),
                rootView.<ImageView>findViewById(R.id.iv_circle_cover),
                rootView.<TextView>findViewById(R.id.tv_circle_name),
                rootView.<ImageView>findViewById(R.id.iv_back),
                rootView.<EditText>findViewById(R.id.et_content),
                rootView.<TextView>findViewById(R.id.tv_release),
                rootView.<ImageView>findViewById(R.id.iv_loc),
                rootView.<TextView>findViewById(R.id.tv_city),
                rootView.<LinearLayout>findViewById(R.id.ll_add_voice),
                rootView.<LinearLayout>findViewById(R.id.ll_voice),
                rootView.<TextView>findViewById(R.id.tv_voice_time),
                rootView.<ImageView>findViewById(R.id.iv_play),
                rootView.<RecyclerView>findViewById(R.id.rv),
                rootView.<LinearLayout>findViewById(R.id.ll_voice_layout),
                rootView.<TextView>findViewById(R.id.tv_count));
    }
}
