/*
 * Turns the Xiaomi market update-check status into UI for UpdateManager. Status 1 shows an
 * "already latest" message only if showLatestToast is set. Statuses 3, 4 and 5 show toasts. Status
 * 0 builds a tip with the current version, the new version and the update log. Any other status
 * does nothing.
 */
package com.ralmenix.smartcommunity.controller;

import android.text.Html;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateListener;

class XiaomiUpdateReturnListener implements XiaomiUpdateListener {
	final UpdateManager updateManager;

	XiaomiUpdateReturnListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		DebugLog.debug(UpdateManager.TAG, "onUpdateReturned:" + updateStatus);
		switch (updateStatus) {
		case 1: // already the latest version
			if (updateManager.showLatestToast) {
				updateManager.showMessageDialog("当前已经是最新版本");

			}
			break;
		case 3: // no network
			ToastUtil.showMessage(updateManager.context, "没有网络");
			break;
		case 4:
		case 5:
			ToastUtil.showMessage(updateManager.context, "无法获取版本更新信息");
			break;
		case 0: // update available
			// The log is wrapped in bold, then passed through Html.fromHtml and toString. This
			// drops the markup and decodes entities, leaving plain text for the dialog.
			String newUpdateInfo = "<b>" + updateInfo.updateLog + "</b>";
			String updateContent = Html.fromHtml(newUpdateInfo).toString();
			String tip = String.format("当前版本：%s\n最新版本：%s\n更新内容：\n%s",
					updateManager.versionName, updateInfo.versionName, updateContent);
			updateManager.showUpdateDialog(tip);
			break;
		}
	}
}
