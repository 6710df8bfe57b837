/*
 * Fills adapter view cells for attached files, where each cell shows a picture, a voice icon or an
 * add button, plus an optional duration label. The cell layout comes from the constructor's
 * resource. Its image and text views are cached in a holder set as the view's plain tag. The image
 * chosen depends on the entry's URL, its type and its local flag, and the duration label is hidden
 * when the length is zero.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

public class PropertyImageVoiceAdapter extends BaseAdapter {

	private final String TAG = "PropertyImageVoiceAdapter";
	Context mContext = null;
	List<FileListUnit> mList = null;
	int mResource;

	public PropertyImageVoiceAdapter(Context context, List<FileListUnit> list, int resource) {
		this.mContext = context;
		this.mList = list;
		this.mResource = resource;
	}

	@Override
	public int getCount() {
		return (null == mList || mList.isEmpty()) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return (null == mList || mList.isEmpty()) ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, mResource, null);
			holder.im = (ImageView)convertView.findViewById(R.id.im);
			holder.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		FileListUnit tempUnit = mList.get(position);
			// A null or empty URL skips the type check entirely and shows the add-button drawable
			// through loadImage.
			if(mList.get(position).getFileUrl()!=null && !"".equals(mList.get(position).getFileUrl())){
				switch (tempUnit.getType()) {
				case 1:
						// For type 1, a local flag of 1 loads the URL through ImageUtils.loadImage
						// with a placeholder drawable. A flag of 2 decodes a downsampled bitmap
						// from the file path, passing 80.
						if(1 == mList.get(position).getLocal()){
							ImageUtils.loadImage(holder.im, mList.get(position).getFileUrl(), R.drawable.pictures_no, mContext);
						}else if(2 == mList.get(position).getLocal()){
							holder.im.setImageBitmap(ImageUtils.decodeSampledFile(mContext, mList.get(position).getFileUrl(), 80));
						}
					break;
				case 2:
					holder.im.setImageResource(R.drawable.bg_voice_record_selector);
					break;
				default:
					DebugLog.verbose(TAG, "未知文件");
					break;
				}
				
			}else{
				ImageUtils.loadImage(holder.im, null, R.drawable.btn_add_selector, mContext);
			}
			// Visibility is set in both branches so a reused cell never keeps the previous entry's
			// label state. For example, a length of 15 shows as 15 followed by two apostrophes.
			if(mList.get(position).getLengthOfTime()==0){
				holder.tv.setVisibility(View.GONE);
			}else{
				holder.tv.setText(String.valueOf(mList.get(position).getLengthOfTime())+"''");
				holder.tv.setVisibility(View.VISIBLE);
			}
		return convertView;
	}

	private class ViewHolder {
		ImageView im = null;
		TextView tv = null;
	}
}
