/*
 * Lists circles, each row showing an icon, name, description and one action button. getView reuses
 * rows through a CircleViewHolder kept in the row's tag, reloads the icon and picks the button by
 * the circle's follow flag: 0 opens the detail screen, anything else reports the position to the
 * OnJoinClickListener set by setListener. The context and listener fields are package-visible so
 * the click listener classes in this package can read them.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.NewCircleModel;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.List;

public class CircleListAdapter extends BaseAdapter {


    /**
     * Read by CircleDetailClickListener to start the detail screen.
     */
    Context context;
    /**
     * Read by CircleJoinClickListener; while it is null, join clicks are dropped.
     */
    OnJoinClickListener listener;
    private List<NewCircleModel> circles;

    public CircleListAdapter(Context context, List<NewCircleModel> circles) {
        this.context = context;
        this.circles = circles;
    }

    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public NewCircleModel getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleViewHolder circleViewHolder;
        if (convertView == null) {
            circleViewHolder = new CircleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_new_list, null);

            circleViewHolder.nameView = (TextView) convertView.findViewById(R.id.iv_item_circle_name);
            circleViewHolder.infoView = (TextView) convertView.findViewById(R.id.iv_item_circle_info);
            circleViewHolder.joinView = (TextView) convertView.findViewById(R.id.iv_item_circle_join);
            circleViewHolder.imageView = (CircleImageView) convertView.findViewById(R.id.iv_item_nbout_img);
            convertView.setTag(circleViewHolder);
        } else {
            circleViewHolder = (CircleViewHolder) convertView.getTag();
        }
        NewCircleModel model = circles.get(position);
        // The image view is reused across rows, so the icon is loaded again on every bind, with
        // pictures_no_big passed to ImageUtils as the default drawable.
        ImageUtils.loadImage(circleViewHolder.imageView, model.getIcon(), R.drawable.pictures_no_big, context);
        circleViewHolder.nameView.setText(model.getName());
        circleViewHolder.infoView.setText(model.getContent());
        // Text and listener are both reset on each bind so a recycled button never keeps the
        // previous circle's action; flag 0 gives 进入圈子, while 1 or null gives +加入.
        if ("0".equals(model.getFollowFlag())) {
            circleViewHolder.joinView.setText("进入圈子");
            circleViewHolder.joinView.setOnClickListener(new CircleDetailClickListener(this, model));
        } else {
            circleViewHolder.joinView.setText("+加入");
            circleViewHolder.joinView.setOnClickListener(new CircleJoinClickListener(this, position));
        }
        return convertView;
    }

    public void setListener(OnJoinClickListener listener) {
        this.listener = listener;
    }

    class CircleViewHolder {
        TextView nameView;
        TextView infoView;
        TextView joinView;
        CircleImageView imageView;
    }

    public interface OnJoinClickListener {
        void onJoinClick(int position);
    }
}
