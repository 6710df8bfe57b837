/*
 * Fills the cancel-bill screen from a repair-bill detail query. On a failed response it throws
 * ResponseException with the server's reason, which fails the continuation's task. Otherwise it
 * writes the bill number, a state label, the promised time and the service remark, then fills the
 * schedule list and splits attached files into picture and voice lists. Each section either gets
 * data, with its view shown and its hint hidden, or is cleared, with its view hidden and its hint
 * shown. It touches views and adapters, so it must run on the UI thread.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.view.View;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.util.DebugLog;

class CancelBillDetailContinuation implements Continuation<QueryRepairBillsInfoUnit, Void> {

	final CancelBillActivity activity;
	
	CancelBillDetailContinuation(CancelBillActivity activity_) { 
		activity = activity_;
	}

	@Override
	public Void then(Task<QueryRepairBillsInfoUnit> task) throws Exception {
        QueryRepairBillsInfoUnit result = task.getResult();
        if (!result.ok()) {
			throw new ResponseException(result.getReason());
        } else {
			DebugLog.verbose("RepairDetailActivity", "查询成功");
			activity.numText.setText(result.getDetail().getBillsNo());
			// Worked example: state 2 shows the in-progress label, while an unlisted state such as
			// 7 shows the unknown label followed by 7.
			String state = "0";
			switch (result.getDetail().getCurrentState()) {
				case 0:
					state = "等待处理";
					break;
				case 1:
					state = "已分配";
					break;
				case 2:
					state = "处理中";
					break;
				case 3:
					state = "处理完成";
					break;
				default:
					state = "未知" + result.getDetail().getCurrentState();
					break;
			}
			activity.stateText.setText(state);
			activity.bookTimeText.setText(result.getDetail().getPromissoryTime());
			
			activity.instructionText.setText(result.getDetail().getServiceRemark());

			// 设置时间列表
			if (result.getDetail().getScheduleList() != null && result.getDetail().getScheduleList().size() > 0) {
				DebugLog.verbose("RepairDetailActivity", "ScheduleList != null");
				if (result.getDetail().getScheduleList().size() > 0) {
					// Clearing before addAll replaces the schedule instead of appending to entries
					// from an earlier load.
					activity.scheduleList.clear();
					activity.scheduleList.addAll(result.getDetail().getScheduleList());
					activity.progressAdapter.notifyDataSetChanged();
					activity.listView.setVisibility(View.VISIBLE);
					activity.scrollListHintText.setVisibility(View.GONE);
				} else {
					activity.scheduleList.clear();
					activity.progressAdapter.notifyDataSetChanged();
					activity.listView.setVisibility(View.GONE);
					activity.scrollListHintText.setVisibility(View.VISIBLE);
				}
			} else {
				// A null or empty schedule list clears the progress list and shows its hint
				// instead.
				DebugLog.verbose("RepairDetailActivity", "ScheduleList == null");
				activity.scheduleList.clear();
				activity.progressAdapter.notifyDataSetChanged();
				activity.listView.setVisibility(View.GONE);
				activity.scrollListHintText.setVisibility(View.VISIBLE);
			}

			//设置缩略图
			if (result.getDetail().getFileList() != null && result.getDetail().getFileList().size() > 0) {
				DebugLog.verbose("RepairDetailActivity", "FileList() != null");
				activity.setLocalType(result.getDetail().getFileList(), 1);

				//把FileList按图片分类
				if (activity.hasFileOfType(result.getDetail().getFileList(), 1)) {
					// Matching picture files, type 1, are appended without clearing pictureList
					// first, unlike the schedule list above.
					activity.pictureList.addAll(activity.filterByType(result.getDetail().getFileList(), 1));
					activity.pictureAdapter.notifyDataSetChanged();
					activity.pictureGrid.setVisibility(View.VISIBLE);
					activity.imageHintText.setVisibility(View.GONE);
				} else {
					activity.pictureList.clear();
					activity.pictureAdapter.notifyDataSetChanged();
					activity.pictureGrid.setVisibility(View.GONE);
					activity.imageHintText.setVisibility(View.VISIBLE);
				}

				//把FileList按音频分类
				if (activity.hasFileOfType(result.getDetail().getFileList(), 2)) {
					// Voice files, type 2, are likewise appended without clearing voiceList first.
					activity.voiceList.addAll(activity.filterByType(result.getDetail().getFileList(), 2));
					activity.voiceAdapter.notifyDataSetChanged();
					activity.voiceGrid.setVisibility(View.VISIBLE);
					activity.voiceHintText.setVisibility(View.GONE);
				} else {
					activity.voiceList.clear();
					activity.voiceAdapter.notifyDataSetChanged();
					activity.voiceGrid.setVisibility(View.GONE);
					activity.voiceHintText.setVisibility(View.VISIBLE);
				}
			} else {
				// With no file list at all, both media sections are emptied and their hints are
				// shown.
				DebugLog.verbose("RepairDetailActivity", "FileList() == null");
				activity.pictureList.clear();
				activity.pictureAdapter.notifyDataSetChanged();
				activity.pictureGrid.setVisibility(View.GONE);
				activity.imageHintText.setVisibility(View.VISIBLE);
				activity.voiceList.clear();
				activity.voiceAdapter.notifyDataSetChanged();
				activity.voiceGrid.setVisibility(View.GONE);
				activity.voiceHintText.setVisibility(View.VISIBLE);
			}
		}
		// Returns null because this step produces no value for any following continuation.
		return null;
	}
}
