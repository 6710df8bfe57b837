/*
 * Binds one author-profile row in a list. matches decides whether an item belongs here,
 * getLayoutId supplies the row layout, and bind fills the avatar, name, description, article count
 * and follow button from an MZakerAuthorDetail. The follow button's look and click action depend
 * on the item's current follow state. Clicks go to the listener given at construction, which may
 * be null.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MZakerAuthorDetail;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

/**
 * 大牛简介
 */

public class ZakerAuthorDelegate implements ItemBinder {

  /**
   * May be null. Each click handler checks it before calling.
   */
  private AuthorFollowListener followListener;

  public interface AuthorFollowListener {

    void onFollowChanged(boolean isFollowNow);
  }

  public ZakerAuthorDelegate(AuthorFollowListener followListener) {
    this.followListener = followListener;
  }

  @Override
  public boolean matches(Object item) {
    // Compares exact classes, so a subclass of MZakerAuthorDetail does not match, and a null item
    // throws NullPointerException.
    return item.getClass() == MZakerAuthorDetail.class;
  }

  @Override
  public void bind(Context context, int position, Object data, BinderViewHolder holder) {
    MZakerAuthorDetail authorDetail = (MZakerAuthorDetail) data;
    ImageView avatorImg = (ImageView) holder.findView(R.id.zaker_author_avator);
    TextView nameText = (TextView) holder.findView(R.id.zaker_author_name);
    TextView contentText = (TextView) holder.findView(R.id.zaker_author_desc);
    TextView followBtn = (TextView) holder.findView(R.id.zaker_author_action_follow);
    TextView allArticleText = (TextView) holder.findView(R.id.zaker_author_allcount);
    ImageLoaderUtil.getInstance(context).loadPhotoClearTag(avatorImg, authorDetail.picturePath);
    nameText.setText(authorDetail.name);
    contentText.setText(authorDetail.content);
    // With articleNum 12 this shows 所有资讯(12). %d needs an integral value, or format throws.
    allArticleText.setText(String.format("所有资讯(%d)", authorDetail.articleNum));
    // The listener gets the wanted new state: false when the author is followed now, true when
    // not. A fresh click listener is set on every bind, replacing the one left on a reused holder.
    // This code changes the button text only in bind, not on click.
    if (authorDetail.isFollowed()) {
      followBtn.setSelected(true);
      followBtn.setText("已关注");
      followBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (null != followListener) {
            followListener.onFollowChanged(false);
          }
        }
      });
    } else {
      followBtn.setSelected(false);
      followBtn.setText("+关注");
      followBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (null != followListener) {
            followListener.onFollowChanged(true);
          }
        }
      });
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_zaker_author_info;
  }
}
