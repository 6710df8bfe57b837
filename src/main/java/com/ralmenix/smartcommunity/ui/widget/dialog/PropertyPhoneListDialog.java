/*
 * Creates a dialog that slides up from the bottom and lists property phone numbers through a
 * PropertyPhoneListPopupWindowAdapter. Builder makes the adapter when it is constructed. create()
 * inflates the list layout and attaches the adapter and a PropertyPhoneItemListener that gets both
 * the builder and the dialog. It then pins the window to the bottom at full screen width with a
 * popup animation.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.adapter.PropertyPhoneListPopupWindowAdapter;

public class PropertyPhoneListDialog extends Dialog {

	private static final String TAG = "PropertyPhoneListDialog";

	public PropertyPhoneListDialog(Context context, int theme) {
		super(context, theme);
	}

	public PropertyPhoneListDialog(Context context) {
		super(context);
	}

	public static class Builder {

		private Context context;
		/**
		 * Only stored and returned by the getter; create() installs PropertyPhoneItemListener on
		 * the list, not this field.
		 */
		AdapterView.OnItemClickListener itemClickListener;
		private PropertyPhoneListPopupWindowAdapter adapter = null;
		private android.widget.ListView listView;

		public Builder(Context context) {
			this.context = context;
			// Created once per builder, so every dialog this builder creates shares the same
			// adapter.
			adapter = new PropertyPhoneListPopupWindowAdapter(context);
		}

		public AdapterView.OnItemClickListener getItemClickListener() {
			return itemClickListener;
		}

		public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
			this.itemClickListener = itemClickListener;
		}

		public PropertyPhoneListDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final PropertyPhoneListDialog dialog = new PropertyPhoneListDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.layout_custom_list_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			listView = (ListView) layout.findViewById(R.id.listView);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new PropertyPhoneItemListener(this, dialog));

			dialog.setContentView(layout);
			// Tapping outside the window cancels the dialog.
			dialog.setCanceledOnTouchOutside(true);
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.PopupAnimation);
			dialogWindow.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams params = dialogWindow.getAttributes();
			params.width = width;
			// The count is read at create time. With more than five rows the height is fixed at
			// 360 dp (720 px at density 2) and the list scrolls; five or fewer rows keep the
			// window's default height.
			if (adapter.getCount() > 5) {
				float a = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, context.getResources().getDisplayMetrics());
				params.height = (int) a;

			}

			dialogWindow.setAttributes(params);

			return dialog;
		}

	}

}
