/*
 * Binds the circle sign-in screen: a back control, the circle's name, the sign-in count, the prize
 * pool and the sign-in action. The two inflate overloads and bind all lead to one constructor, so
 * every way of creating the binding looks up the same five views.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.circle_sign_in (written by hand). */
public final class CircleSignInBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView ivBack;
    public final TextView tvName;
    public final TextView tvSignInNum;
    public final TextView tvPrizePool;
    public final TextView tvSignIn;

    private CircleSignInBinding(LinearLayout rootView, TextView ivBack, TextView tvName, TextView tvSignInNum, TextView tvPrizePool, TextView tvSignIn) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvName = tvName;
        this.tvSignInNum = tvSignInNum;
        this.tvPrizePool = tvPrizePool;
        this.tvSignIn = tvSignIn;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CircleSignInBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CircleSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the view is added to parent afterwards only when asked, and
        // a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.circle_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CircleSignInBinding bind(View rootView) {
        // Every child is looked up as a TextView, including iv_back. The layout's back control
        // must therefore be a TextView or a subclass, or the implicit cast throws
        // ClassCastException.
        return new CircleSignInBinding((LinearLayout) rootView, rootView.<TextView>findViewById(R.id.iv_back), rootView.<TextView>findViewById(R.id.tv_name), rootView.<TextView>findViewById(R.id.tv_sign_in_num), rootView.<TextView>findViewById(R.id.tv_prize_pool), rootView.<TextView>findViewById(R.id.tv_sign_in));
    }
}
