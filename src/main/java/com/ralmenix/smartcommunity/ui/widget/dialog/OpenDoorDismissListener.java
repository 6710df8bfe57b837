/*
 * Adapts the DoorGroupAdapter click callback to the dialog that created the adapter, dismissing
 * that dialog whenever an item reports a click.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import com.ralmenix.smartcommunity.ui.adapter.DoorGroupAdapter;

 class OpenDoorDismissListener implements DoorGroupAdapter.OnClickedListener
{
	OpenDoorDismissListener(OpenDoorDialog openDoorDialog)
	{
		dialog = openDoorDialog;
	}


	final OpenDoorDialog dialog;

	public void onClicked()
	{
		dialog.dismiss();
	}
}
