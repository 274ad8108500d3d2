// Stand-in for Android-PickerView (not served): the picker's settings, public fields as in the
// library (only those the app sets, plus the listener and context the builder gives).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public OnOptionsSelectListener optionsSelectListener;
    public Context context;
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = Color.LTGRAY;
}
