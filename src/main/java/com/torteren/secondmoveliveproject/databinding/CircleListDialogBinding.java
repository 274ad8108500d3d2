/*
 * Binds the circle list dialog layout: a LinearLayout root holding one RecyclerView, rvCircle. The
 * dialog inflates it, takes getRoot as its view and shows its circles in rvCircle.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.circle_list_dialog (written by hand). */
public final class CircleListDialogBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers can use either.
     */
    public final LinearLayout rootView;
    public final RecyclerView rvCircle;

    private CircleListDialogBinding(LinearLayout rootView, RecyclerView rvCircle) {
        this.rootView = rootView;
        this.rvCircle = rvCircle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CircleListDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CircleListDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done below rather than by the inflater; a null parent with attachToParent
        // true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.circle_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CircleListDialogBinding bind(View rootView) {
        // The layout's top element must be a LinearLayout for this cast; rv_circle is the only
        // child looked up.
        return new CircleListDialogBinding(
                (LinearLayout) rootView,
                rootView.<RecyclerView>findViewById(R.id.rv_circle));
    }
}
