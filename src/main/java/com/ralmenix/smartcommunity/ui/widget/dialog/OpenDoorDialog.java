/*
 * Shows the lock groups of one door group in a horizontal list so the user can pick one to open.
 * The constructor measures the screen and reads the door group's lock groups from DoorGuardDAO.
 * onCreate then binds the views, sizes the window and fills each lock group with its locks before
 * handing the list to a DoorGroupAdapter. A click reported by the adapter dismisses the dialog
 * through OpenDoorDismissListener.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.DoorGuard.DoorGuardDAO;
import com.ralmenix.smartcommunity.model.bean.DoorGroupBean;
import com.ralmenix.smartcommunity.model.bean.LockGroupBean;
import com.ralmenix.smartcommunity.ui.adapter.DoorGroupAdapter;
import com.ralmenix.smartcommunity.ui.widget.list.HorizontalListView;

import java.util.List;
import com.ralmenix.smartcommunity.util.UiUtils;

public class OpenDoorDialog extends Dialog
{
	private Context context;
	private HorizontalListView listView;
	private BaseAdapter adapter;
	private TextView infoText;
	private DoorGroupBean doorGroup;
	private List<LockGroupBean> lockGroups;
	private RelativeLayout bottomLayout;
	/**
	 * Display height in pixels, read in the constructor; only the exact value 1920 changes the
	 * window height.
	 */
	private int screenHeight = 0;
	/**
	 * Card width in pixels, set in configureWindow and passed to the adapter, so it is 0 until
	 * onCreate has sized the window.
	 */
	private int singleWidth = 0;
	private String doorGroupId;
	private DoorGuardDAO doorGuardDao = null;
	
	public OpenDoorDialog(Context context, DoorGroupBean bean)
	{
		super(context, R.style.DoorGroundDialog);

		doorGuardDao = DoorGuardDAO.getInstance(context);
		
		DisplayMetrics metric = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenHeight = metric.heightPixels;

		
		this.context = context;
		doorGroup = bean;

		doorGroupId = bean.getDoorGroupId();

		bean.getNumber();

		// The query runs at construction, before onCreate, so configureWindow can choose the width
		// from the group count.
		lockGroups = doorGuardDao.queryLockGroups(this.context , doorGroupId + "");
	}

	private void loadLockGroups()
	{
		// With no lock groups the adapter is never set and the list stays empty.
		if(lockGroups.size() != 0)
		{
			for(LockGroupBean lockGroupBean : lockGroups)
			{
				String lockGroupId = lockGroupBean.getLockGroupId();

				List lockBeanList = doorGuardDao.queryLocks(context, doorGroupId + "", lockGroupId + "");

				// A group whose lock query comes back empty keeps whatever lock list it already
				// had.
				if(lockBeanList.size() != 0 )
				{
					lockGroupBean.setLockBeanList(lockBeanList);
				}
			}

			if(lockGroups.size() != 0)
			{
				int size = lockGroups.size();

				setBottomVisibility(size);
				adjustWidth(size);

				// The adapter receives singleWidth as computed by configureWindow, which is why
				// onCreate calls that first.
				adapter = (new DoorGroupAdapter(context, doorGroup, lockGroups, singleWidth, new OpenDoorDismissListener(this)));
				listView.setAdapter(adapter);
			}
		}
	}

	private void adjustWidth(int count)
	{
		singleWidth = singleWidth;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_opendoor);

		listView = (HorizontalListView)findViewById(R.id.horizontallistview);
		infoText = (TextView)findViewById(R.id.tv_sise);
		bottomLayout = (RelativeLayout)findViewById(R.id.bottom);

		configureWindow();

		loadLockGroups();
    }

	private void configureWindow()
	{
		setCanceledOnTouchOutside(true);

		Display d = getWindow().getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Integer division happens first: a 1280 px display gives 1280/10 = 128, times 5.6 =
		// 716.8, truncated to 716.
		params.height = (int)(d.getHeight() / 10 * 5.6);

		// On a 1920 px tall screen the ratio drops to one half: 1920/10*5 = 960.
		if(screenHeight == 1920)
			params.height = d.getHeight() / 10 * 5;

		singleWidth = UiUtils.dpToPx(getContext(), 250);

		// More than one group takes the full display width; zero or one group gets a single 250 dp
		// card, e.g. 750 px at density 3.
		if(lockGroups != null)
			if(lockGroups.size() > 1)
				params.width = d.getWidth();
			else
				params.width = singleWidth;

        getWindow().setAttributes(params);
	}

	public void setBottomVisibility(int count)
	{
		// The bottom bar appears only for four or more groups.
		if(count > 3)
			bottomLayout.setVisibility(View.VISIBLE);
		else
			bottomLayout.setVisibility(View.GONE);

	}
	
	public static int dpToPx(Context context, float dp)
    {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Adding 0.5 rounds to the nearest pixel: 33 dp at density 1.5 is 49.5, plus 0.5 gives 50.
        return (int) (dp * scale + 0.5f);  
    }  
}
