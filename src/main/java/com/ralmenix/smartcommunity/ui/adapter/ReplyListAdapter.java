/*
 * Shows complaint replies in a list. Each row has the first text entry, the reply time, and rows
 * of up to five image tiles and five voice tiles. getView rebuilds both tile rows from the reply
 * on every bind. Image tiles open through FileImageClickListener and voice tiles through
 * VoiceClickListener, and both use this adapter's context. Tile images are not set while
 * ScrollListView reports that the parent list is scrolling.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.widget.list.ScrollListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintsInfoUnit;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter{
    /**
     * Package-visible so the tile click listeners can start activities with it.
     */
    Context context = null;
    private List<QueryComplaintsInfoUnit.ReplyListUnit> replies = null;
    private LayoutInflater inflater;
    /**
     * Row layout given by the caller; it must contain ll_image, ll_voice, tv_content and tv_date.
     */
    private int itemLayoutRes = 0;

    public ReplyListAdapter(Context context, List<QueryComplaintsInfoUnit.ReplyListUnit> replies, int itemResource){
        this.context = context;
        this.replies = replies;
        this.itemLayoutRes = itemResource;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null or empty reply list gives zero rows.
        if (replies == null || replies.isEmpty()) {
            return 0;
        }

        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there are no replies.
        if (replies == null || replies.isEmpty()) {
            return null;
        }

        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DebugLog.debug("ReplyListAdapter", "getView:" + position);

        ReplyViewHolder holder;
        View convertView;

        if (view == null) {
            holder = new ReplyViewHolder();
            convertView = View.inflate(context, itemLayoutRes, null);

            holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_image);
            holder.voiceContainer = (LinearLayout) convertView.findViewById(R.id.ll_voice);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);

            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) view.getTag();
            convertView = view;
        }

        // Expects the reply's contents list to hold at least one entry; only the first one is
        // shown, and the text view is hidden when it is null or empty.
        QueryComplaintsInfoUnit.Reply reply = replies.get(position).getReply();

        String content = reply.getContents().get(0);
        if(content != null && !"".equals(content)) {
            holder.contentText.setText((CharSequence) reply.getContents().get(0));
            holder.contentText.setVisibility(View.VISIBLE);

        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        holder.dateText.setText(reply.getReplyTime());

        // The holder's containers are reused, so they are cleared first; otherwise tiles from the
        // previously shown reply would pile up.
        holder.imageContainer.removeAllViews();
        holder.voiceContainer.removeAllViews();

        LinearLayout layout;
        View tileView;

        // The pic_width dimension is used for both width and height, so every tile is square.
        int widthAndHeight = (int) context.getResources().getDimension(R.dimen.pic_width);

        // Weight 1 gives each of the five cells an equal share of the row width.
        LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

        LinearLayout.LayoutParams childLayoutParams2 = new LinearLayout.LayoutParams(
                widthAndHeight,
                widthAndHeight);

        // 图片列表
        if (reply.getPics().size() > 0) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // Always builds five cells. With 2 pictures, for example, cells 0–1 get tiles and
            // cells 2–4 get placeholders, so tile sizes match across rows. A null entry still adds
            // its cell, just left empty.
            for (int i = 0; i < 5; i++) {
                layout = new LinearLayout(context);

                if (i < reply.getPics().size()) {
                    final FileListUnit unit = reply.getPics().get(i);
                    if (unit != null) {
                        tileView = inflater.inflate(R.layout.item_add_repair_voice, null, false);
                        tileView.setLayoutParams(childLayoutParams2);
                        final ImageView im = (ImageView) tileView.findViewById(R.id.im);
                        im.setOnClickListener(new FileImageClickListener(this, unit));

                        // While the list scrolls, the ImageView is left as inflated and no image
                        // is loaded.
                        if(!ScrollListView.isScrolling(parent)) {
                            // An empty URL shows the pictures_no drawable instead of loading.
                            if(!"".equals(unit.getFileUrl())){
                                ImageUtils.loadImage(im, unit.getFileUrl(), R.drawable.pictures_no, context);
                            } else {
                                im.setImageResource(R.drawable.pictures_no);
                            }
                        }

                        layout.addView(tileView);
                    }
                } else {
                    View placeholderView = createPlaceholderView(childLayoutParams2);
                    layout.addView(placeholderView);
                }

                holder.imageContainer.addView(layout, childLayoutParams);
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }

        // 语音列表
        if(reply.getVoices().size() > 0 ){
            holder.voiceContainer.setVisibility(View.VISIBLE);
            // Uses the same five-cell layout as the image row, with voice tiles in place of
            // pictures.
            for (int i = 0; i < 5; i++) {
                layout = new LinearLayout(context);
                if (i < reply.getVoices().size()) {
                    FileListUnit unit = reply.getVoices().get(i);
                    if(unit != null) {
                        tileView = inflater.inflate(R.layout.item_add_repair_voice, null, false);
                        tileView.setLayoutParams(childLayoutParams2);
                        ImageView im = (ImageView) tileView.findViewById(R.id.im);
                        TextView longtime = (TextView) tileView.findViewById(R.id.tv);
                        // Shows the length followed by two apostrophes, for example 12 becomes
                        // "12''".
                        longtime.setText(unit.getLengthOfTime()+"''");
                        longtime.setVisibility(View.VISIBLE);
                        im.setOnClickListener(new VoiceClickListener(this, unit));

                        if(!ScrollListView.isScrolling(parent)) {
                            // A non-empty URL shows the voice-record drawable and an empty one
                            // shows ic_launcher; no audio is loaded here.
                            if (!"".equals(unit.getFileUrl())) {
                                im.setImageResource(R.drawable.bg_voice_record_selector);
                            } else {
                                im.setImageResource(R.drawable.ic_launcher);
                            }
                        }

                        layout.addView(tileView);
                    }
                } else {
                    View placeholderView = createPlaceholderView(childLayoutParams2);
                    layout.addView(placeholderView);
                }

                holder.voiceContainer.addView(layout, childLayoutParams);
            }
        } else {
            holder.voiceContainer.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 填充占位View
     */
    private View createPlaceholderView(LinearLayout.LayoutParams layoutParams) {
        // A blank view the same size as a tile, so an unused cell takes the same space.
        final View placeholderView = new View(context);
        placeholderView.setLayoutParams(layoutParams);

        return placeholderView;
    }

    /**
     * Holds a row's two tile containers and two text views so they are looked up only when the row
     * is inflated.
     */
    private class ReplyViewHolder {
        LinearLayout imageContainer;
        LinearLayout voiceContainer;
        TextView contentText;
        TextView dateText;
    }

}
