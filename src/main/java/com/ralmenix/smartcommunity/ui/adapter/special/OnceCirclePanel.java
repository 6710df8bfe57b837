/*
 * Shows a dialog for picking one or more circles to join. newInstance stores the options as JSON
 * in the fragment arguments, onActivityCreated parses them back into circles, and the
 * CirclePickerDialog fills a grid with them through CircleItemBinder. Taps on grid items toggle
 * ids in the shared selectedIds set via CircleSelectListener, and the submit button's
 * CircleConfirmListener reports the selection to the CircleSelectedCallback. Because the dialog is
 * created once and reused, the circles reach the adapter either in onActivityCreated or in the
 * dialog's onStart, whichever finds the adapter ready.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MCircle;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.InputValidator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OnceCirclePanel extends DialogFragment {
    /**
     * Read by CircleConfirmListener; when null, confirming only dismisses the dialog.
     */
    CircleSelectedCallback listener;
    private List<MCircle> circles;
    private CirclePickerDialog mDialog;
    /**
     * Ids currently ticked; shared by the item binder and the select and confirm listeners, and
     * kept across rebinds so recycled cells restore their state.
     */
    HashSet<String> selectedIds = new HashSet<>();

    public static OnceCirclePanel newInstance(List<MCircle> options) {
        OnceCirclePanel panel = new OnceCirclePanel();

        // With null options no arguments are set, so onActivityCreated leaves circles null and the
        // grid stays empty.
        if (options != null) {
            Bundle id2titleMap = new Bundle();
            id2titleMap.putString("jsonList", GsonUtil.toJson(options));
            panel.setArguments(id2titleMap);
        }
        return panel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            String json = getArguments().getString("jsonList");
            // Arguments present without a JSON string give an empty list rather than null.
            if (json == null) {
                circles = new ArrayList<>(0);
            } else {
                // Parses with the type from CircleListTypeToken; the cast is unchecked.
                circles = (List<MCircle>) GsonUtil.fromJson(json, new CircleListTypeToken(this).getType());
            }
        }
        // The adapter exists only after the dialog's onCreate has run; otherwise the dialog's
        // onStart loads the circles.
        if (mDialog != null && mDialog.adapter != null) {
            mDialog.adapter.setItems(circles);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reuses the same dialog if the fragment asks for it again, keeping its adapter and views.
        if (mDialog == null) {
            mDialog = new CirclePickerDialog(getActivity());
        }
        return mDialog;
    }

    public void setListener(CircleSelectedCallback callback) {
        this.listener = callback;
    }

    /**
     * The dialog that holds the circle grid and the cancel and submit buttons.
     */
    class CirclePickerDialog extends Dialog {
        // outer panel, used by the click listeners
        final OnceCirclePanel panel = OnceCirclePanel.this;
        private SuperCoreAdapter adapter;
        private View cancelView;
        private View submitView;
        private GridView gridView;

        public CirclePickerDialog(@NonNull Context context) {
            super(context, R.style.AppKit_Dialog_Trans);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_once_circle);
            // Only the buttons close the dialog; touches outside it are ignored.
            setCanceledOnTouchOutside(false);
            gridView = (GridView) findViewById(R.id.panel_vgrid);
            adapter = new SuperCoreAdapter(getActivity());
            adapter.getBinders().register(new CircleItemBinder());
            gridView.setAdapter(adapter);
            cancelView = findViewById(R.id.panel_cancel);
            submitView = findViewById(R.id.panel_submit);
            cancelView.setOnClickListener(new DialogDismissListener(this));
            // Submit goes through CircleConfirmListener, which blocks an empty selection.
            submitView.setOnClickListener(new CircleConfirmListener(this));

        }

        @Override
        protected void onStart() {
            super.onStart();
            // An empty or null list is not pushed to the adapter, leaving whatever it already
            // holds.
            if (InputValidator.isNotEmpty(circles)) {
                adapter.setItems(circles);
            }
        }
    }

    /**
     * Renders one circle cell and marks it by whether its id is in selectedIds.
     */
    class CircleItemBinder implements ItemBinder {
        // outer panel, used by the click listener
        final OnceCirclePanel panel = OnceCirclePanel.this;

        /**
         * Private, so only the outer panel creates instances.
         */
        private CircleItemBinder() {}

        @Override
        public boolean matches(Object item) {
            return MCircle.class == item.getClass();
        }

        @Override
        public void bind(Context context, int position, Object item, BinderViewHolder viewHolder) {
            ImageView photoView = (ImageView) viewHolder.findView(R.id.first_circle_photo);
            TextView titleView = (TextView) viewHolder.findView(R.id.first_circle_title);
            TextView desView = (TextView) viewHolder.findView(R.id.first_circle_desc);

            MCircle circle = ((MCircle) item);
            ImageUtils.loadImage(photoView, circle.icon, R.drawable.pictures_no_big, context);
            titleView.setText(circle.name);
            desView.setText(circle.content);
            // Selection is shown on the description view, and it is that view CircleSelectListener
            // toggles.
            desView.setSelected(selectedIds.contains(circle.id));

            // The whole cell is the tap target; a new listener per bind ties it to this cell's
            // circle and description view.
            viewHolder.itemView.setOnClickListener(new CircleSelectListener(this, desView, circle));
        }

        @Override
        public int getLayoutId() {
            return R.layout.layout_first_circle;
        }
    }

    public interface CircleSelectedCallback {
        void onCirclesSelected(List<String> ids);
    }
}
