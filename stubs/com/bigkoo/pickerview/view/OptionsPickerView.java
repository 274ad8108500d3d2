// Stand-in for Android-PickerView (not served): a dialog at the bottom of the screen with up to
// three linked columns (e.g. province, city, town). Choosing an item of a column fills the next
// columns from it; the confirm button hands the chosen positions to the builder's listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Shows the picker as a Dialog at the bottom of the screen, with three tappable ListViews in place
 * of the library's scrolling wheels; all three columns always show, empty where no list is given,
 * while the library hides unused wheels. Tapping an item records it in selected, zeroes the later
 * columns and redraws every adapter, and each adapter reads its items through items() from that
 * shared selection.
 */
public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final Dialog dialog;
    private final ListView[] columns = new ListView[3];
    private final int[] selected = new int[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        options = pickerOptions;
        dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(options.context);
        bar.addView(button("cancel", "取消", options.textColorCancel, v -> dismiss()));
        TextView title = button("title", options.textContentTitle, Color.BLACK, null);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("submit", "确定", options.textColorConfirm, v -> {
            dismiss();
            // The listener is called without a null check, so a builder given a null listener
            // throws here; the library skips the call when no listener is set.
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
        }));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(options.context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            ListView list = new ListView(options.context);
            list.setTag("options" + (i + 1));
            list.setDivider(new ColorDrawable(options.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(new ColumnAdapter(column));
            list.setOnItemClickListener((parent, view, position, id) -> choose(column, position));
            columns[i] = list;
            wheels.addView(list, new LinearLayout.LayoutParams(0, dp(220), 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        choose(0, 0);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Selects an item of a column and resets the columns after it to their first item. */
    private void choose(int column, int position) {
        selected[column] = position;
        for (int i = column + 1; i < 3; i++) {
            selected[i] = 0;
        }
        for (ListView list : columns) {
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        }
    }

    /** The items a column shows for the current choice of the columns before it. */
    private List<?> items(int column) {
        List<?> items = column == 0 ? items1 : column == 1 ? pick(items2, selected[0]) : pick(pick(items3, selected[0]), selected[1]);
        return items == null ? Collections.emptyList() : items;
    }

    private static <E> E pick(List<E> list, int position) {
        return list != null && position < list.size() ? list.get(position) : null;
    }

    private TextView button(String tag, String text, int color, View.OnClickListener click) {
        TextView view = new TextView(options.context);
        view.setTag(tag);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        view.setOnClickListener(click);
        return view;
    }

    private int dp(int value) {
        return (int) (value * options.context.getResources().getDisplayMetrics().density);
    }

    private final class ColumnAdapter extends BaseAdapter {
        private final int column;

        ColumnAdapter(int column) {
            this.column = column;
        }

        @Override
        public int getCount() {
            return items(column).size();
        }

        @Override
        public Object getItem(int position) {
            return items(column).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            Object item = getItem(position);
            view.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
            view.setTextColor(position == selected[column] ? options.textColorCenter : Color.LTGRAY);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, dp(8), 0, dp(8));
            return view;
        }
    }
}
