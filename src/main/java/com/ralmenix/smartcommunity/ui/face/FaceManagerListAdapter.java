/*
 * Adapter that binds each face in its own list to a recycled item_face_manager row showing avatar,
 * name, type label, creation time and review status. It gives each row a FaceItemClickListener.
 * setFaces replaces the contents and appendFaces adds to them, and both notify the list view.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.FaceInfoListBean;
import com.ralmenix.smartcommunity.ui.widget.NoEdgeCircleImageView;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FaceManagerListAdapter extends BaseAdapter {
    Context context;
    /**
     * Created here and only cleared or added to by this class. addAll copies the elements, so
     * later changes to the caller's list are not seen here.
     */
    List<FaceInfoListBean.FaceInfo> faces = new ArrayList<>();

    public FaceManagerListAdapter(Context context) {
        this.context = context;
    }

    public void appendFaces(List<FaceInfoListBean.FaceInfo> faceList) {
        faces.addAll(faceList);
        notifyDataSetChanged();
    }

    public void setFaces(List<FaceInfoListBean.FaceInfo> faceList) {
        faces.clear();
        faces.addAll(faceList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return faces == null ? 0 : faces.size();
    }

    @Override
    public Object getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids move with the rows when setFaces replaces the
        // contents.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row stores its ViewHolder as the tag, so a recycled row skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_face_manager, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FaceInfoListBean.FaceInfo info = (FaceInfoListBean.FaceInfo) getItem(position);
        ImageUtils.loadImage(holder.avatar, info.getThumUrl(), R.drawable.avatar_placeholder, context);
        holder.nameText.setText(info.getFaceName());
        // Visibility is reset first because a recycled row may have hidden the label for a type
        // "3" face. A type other than "1", "2" or "3" keeps whatever text the recycled row last
        // showed.
        holder.typeText.setVisibility(View.VISIBLE);

        if (info.getFaceType().equals("1")) {
            holder.typeText.setText("主号");
        } else if (info.getFaceType().equals("2")) {
            holder.typeText.setText("分号");
        } else if (info.getFaceType().equals("3")) {
            holder.typeText.setVisibility(View.GONE);
        }
        holder.timeText.setText(info.getTime());
        // Statuses 0, 1 and 2 each map to a fixed label; any other value leaves the status text of
        // the row's previous face.
        if (info.getCheckStatus() == 0) {
            holder.statusText.setText("审核中");
        } else if (info.getCheckStatus() == 1) {
            holder.statusText.setText("生效");
        } else if (info.getCheckStatus() == 2) {
            holder.statusText.setText("审核不通过");
        }

        // A new listener is set on every bind, so a recycled row opens the face it currently
        // shows.
        holder.rootView.setOnClickListener(new FaceItemClickListener(this, info));
        return convertView;
    }


    /**
     * Holds the row's views, which are looked up once when the row is inflated.
     */
    public class ViewHolder {
        public NoEdgeCircleImageView avatar;
        public TextView nameText;
        public TextView typeText;
        public TextView timeText;
        public TextView statusText;
        public View rootView;

        public ViewHolder(View itemView) {
            rootView = itemView;
            avatar = (NoEdgeCircleImageView) itemView.findViewById(R.id.face_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_face_name);
            typeText = (TextView) itemView.findViewById(R.id.tv_face_type);
            timeText = (TextView) itemView.findViewById(R.id.tv_face_create_time);
            statusText = (TextView) itemView.findViewById(R.id.tv_face_checkStatus);
        }
    }
}
