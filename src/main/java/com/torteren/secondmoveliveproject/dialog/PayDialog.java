/*
 * Shows a dialog at the bottom of the screen, full width, with the price and three choices. The
 * constructor is private, so show is the only way to build it. Each pay choice closes the dialog
 * before telling the listener, while cancel closes it without any callback.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * Asks how to pay a price: Alipay or WeChat in the browser (H5). The listener hears the choice.
 */
public class PayDialog extends Dialog {
    public interface PayTypeListener {
        void onAlipayPay();

        void onWxH5Pay();
    }

    public static void show(Activity activity, String price, PayTypeListener listener) {
        new PayDialog(activity, price, listener).show();
    }

    private PayDialog(Context context, String price, PayTypeListener listener) {
        super(context);
        setContentView(R.layout.dialog_pay);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_pay_price)).setText("￥" + price);
        findViewById(R.id.tv_pay_alipay).setOnClickListener(v -> {
            dismiss();
            listener.onAlipayPay();
        });
        findViewById(R.id.tv_pay_wx_h5).setOnClickListener(v -> {
            dismiss();
            listener.onWxH5Pay();
        });
        findViewById(R.id.tv_pay_cancel).setOnClickListener(v -> dismiss());
    }
}
