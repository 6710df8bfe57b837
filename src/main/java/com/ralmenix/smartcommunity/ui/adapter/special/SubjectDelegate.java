/*
 * Binds one MSubject as a card. The card shows a cover image sized to the screen width, a title, a
 * subtitle, the formatted creation time, comment and like counts, and like, collect and share
 * buttons. A tap on the comment count goes to SubjectCommentClickListener. The like, collect and
 * share buttons get listeners only when a SubjectActionCallback was supplied at construction.
 * formatTime shortens the server timestamp before it is shown.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MSubject;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SubjectDelegate implements ItemBinder {
    /**
     * createTime is parsed with this full pattern and then rendered with one of the two shorter
     * patterns below.
     */
    private static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat MINUTE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Cover height relative to the width of the screen minus two 10 dp margins. On a 1080 px
     * display where 10 dp is 30 px, the height is (int)((1080 - 60) * 0.49222797) = 502 px.
     */
    private static final float IMAGE_RATIO = 0.49222797F;
    SubjectActionCallback callback;

    public SubjectDelegate(SubjectActionCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public boolean matches(Object o) {
        return MSubject.class == o.getClass();
    }

    @Override
    public void bind(Context context, int position, Object object, BinderViewHolder holder) {
        ImageView photoView = (ImageView) (holder.findView(R.id.item_subject_photo));
        TextView titleView = (TextView) (holder.findView(R.id.item_subject_title));
        TextView descView = (TextView) (holder.findView(R.id.item_subject_desc));
        TextView infoView = (TextView) (holder.findView(R.id.item_action_info));
        ImageView shareView = (ImageView) (holder.findView(R.id.item_action_share));
        ImageView collectView = (ImageView) (holder.findView(R.id.item_action_collect));
        TextView zanCountView = (TextView) (holder.findView(R.id.item_action_zan_count));
        TextView commentCountView = (TextView) (holder.findView(R.id.item_action_comment_count));
        // Height is set only while the view has not been laid out (height 0). A reused view that
        // already has a height keeps it.
        if (photoView.getHeight() == 0) {
            ViewGroup.LayoutParams params = photoView.getLayoutParams();
            params.height = (int) ((UiUtils.getDisplayWidth() - UiUtils.dpToPx(context, 10.0F) * 2) * IMAGE_RATIO);

            photoView.setLayoutParams(params);
        }
        MSubject subject = (MSubject) object;
        ImageLoaderUtil.getInstance(context).loadPhotoClearTag(photoView, subject.picture1Path);
        titleView.setText(subject.specialTitle);
        descView.setText(subject.secondTitle);
        String timeText = formatTime(subject.createTime);
        infoView.setText(timeText);
        // plNum is shown as it is, unlike upNum below, which falls back to "0".
        commentCountView.setText(subject.plNum);

        commentCountView.setOnClickListener(new SubjectCommentClickListener(this, context, subject));

        // A tap anywhere on the item goes to SpecialDetailClickListener.
        holder.itemView.setOnClickListener(new SpecialDetailClickListener(this, context, subject));

        // Selected state drives the look of the collect and like buttons, which both show the
        // subject's current state.
        collectView.setSelected(subject.isCollect());
        String countStr = subject.upNum;
        // A missing like count is shown as 0.
        if (countStr == null) countStr = "0";
        zanCountView.setText(countStr);
        zanCountView.setSelected(subject.isZan());
        // Listeners are set or cleared on every bind, so a reused card never keeps handlers that
        // point at a subject bound earlier.
        if (this.callback == null) {
            zanCountView.setOnClickListener(null);
            collectView.setOnClickListener(null);
            shareView.setOnClickListener(null);
        } else {
            zanCountView.setOnClickListener(new SubjectPositionClickListener(this, position, subject));
            collectView.setOnClickListener(new SubjectCollectListener(this, position, subject));
            shareView.setOnClickListener(new SubjectShareButtonListener(this, position, subject));
        }
    }

    /**
     * Returns the time without seconds. The year is also dropped when it equals the current year,
     * giving MM-dd HH:mm; otherwise the result is yyyy-MM-dd HH:mm.
     */
    private String formatTime(String time) {
        String result = "";
        try {
            Calendar now = Calendar.getInstance();
            Calendar calT = Calendar.getInstance();
            calT.setTime(SubjectDelegate.FULL_DATE_FORMAT.parse(time));
            // Field 1 of Calendar is Calendar.YEAR, so only the year numbers are compared.
            if (now.get(1) == calT.get(1)) {
                result = SubjectDelegate.SHORT_DATE_FORMAT.format(calT.getTime());
            } else {
                result = SubjectDelegate.MINUTE_DATE_FORMAT.format(calT.getTime());
            }
        } catch (Exception e) {
            // On any parse failure, including a null time or a string not in yyyy-MM-dd HH:mm:ss
            // form, the input is returned unchanged.
            result = time;
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_subject;
    }

    /**
     * Callback type that combines ShareDispatcher, whose share method the collect and share
     * listeners call, with ActivityIndexBinder.ActivityIndexListener.
     */
    public interface SubjectActionCallback extends ShareDispatcher, ActivityIndexBinder.ActivityIndexListener {
    }
}
