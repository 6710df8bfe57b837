/*
 * Builds a bottom-anchored single-wheel picker over an array the caller supplies. create fills a
 * cyclic WheelView through ArrayWheelAdapter, starts it at the first item and sets a 16dp text
 * size. It also wires the finish and cancel labels to listener objects that receive the builder,
 * the wheel and the dialog. The window spans the full display width and uses the PopupAnimation
 * window animation. OnValueSelectedListener reports an index, and the builder keeps it in a
 * package-visible field that those click listeners can reach.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.ArrayWheelAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

public class CustomDataDialog extends Dialog {
    private static final String TAG = "CustomTimeDialog";

    public CustomDataDialog(Context context) {
        super(context);
    }

    public CustomDataDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnValueSelectedListener {
        public void onValueSelected(int index);
    }

    public static class DataPickerBuilder<T> {
        private Context context;
        OnValueSelectedListener listener = null;
        private T[] items;
        private int defaultIndex = 0;
        private int selectedIndex = 0;
        private String title;

        public DataPickerBuilder(Context context, T[] items) {
            this.context = context;
            this.items = items;
        }

        /**
         * The first listener set wins; later calls are ignored while one is held.
         */
        public void setListener(OnValueSelectedListener listener) {
            if (this.listener == null) {
                this.listener = listener;
            }
        }

        public CustomDataDialog create() {
            final CustomDataDialog dialog = new CustomDataDialog(context, R.style.Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.data_picker_layout, null);

            WheelView data = (WheelView) layout.findViewById(R.id.data);
            // items must be non-null, since its length is read here, and the adapter is given
            // every element.
            data.setAdapter(new ArrayWheelAdapter(items, items.length));
            // Cyclic, so scrolling past the last item comes back to the first.
            data.setCyclic(true);
            data.setCurrentItem(0);
            // 16dp converted to pixels for the current screen density, e.g. 48 px at density 3.0.
            data.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

            ((TextView) layout.findViewById(R.id.tv_finish)).setOnClickListener(new CustomDataConfirmListener(this, data, dialog));
            ((TextView) layout.findViewById(R.id.tv_cancel)).setOnClickListener(new CustomDataCancelListener(this, dialog));

            dialog.setContentView(layout);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            // Gravity BOTTOM together with the full-width setting below pins the picker to the
            // bottom edge across the screen.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            window.setAttributes(lp);
            return dialog;
        }
    }
}
