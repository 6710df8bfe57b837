/*
 * Bottom-anchored, full-width share dialog that shows a grid of media. The constructor stores the
 * media list before building the view, because setupList reads that list to create the
 * ShareGridAdapter. PopupItemClickListener reads the package-private mediaList and listener fields
 * to report a tap, and PopupCancelListener dismisses the dialog from the cancel button.
 */
package com.ralmenix.smartcommunity.util.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import com.ralmenix.smartcommunity.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 分享列表
 */
public class SharePopupDialog extends Dialog {

    private Button cancelButton;
    private GridView gridView;
    private Context context;
    private View contentView;


    /**
     * 分享的类型
     */
    List<SHARE_MEDIA> mediaList;
    private ShareGridAdapter adapter;
    /**
     * Null until showWithListener runs; item taps are ignored while it is null.
     */
    ShareMediaListener listener;

    public SharePopupDialog(Context context, List<SHARE_MEDIA> medium) {
        super(context, R.style.Dialog);
        this.mediaList = medium;
        initView(context);
    }

    @Override
    public void show() {

        super.show();
    }


    public void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_social_share_layout, null);
        gridView = (GridView) contentView.findViewById(R.id.pop_share_gridview);// 获取对话框（图标列表）

        cancelButton = (Button) contentView.findViewById(R.id.cancal_share);
        setContentView(contentView);
        WindowManager window = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The screen width, assigned to lp.width below, makes the dialog span the display edge to
        // edge.
        int width = window.getDefaultDisplay().getWidth();//屏幕宽
        Window dialogWindow = this.getWindow();//获取Dialog的窗口

        dialogWindow.setWindowAnimations(R.style.PopupAnimation);//添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);//显示位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        dialogWindow.setAttributes(lp);
        setupList();
    }

    private void setupList() {
        adapter = new ShareGridAdapter(context, mediaList);
        gridView.setAdapter(adapter);
        /** 图标列表点击后的操作 */
        gridView.setOnItemClickListener(new PopupItemClickListener(this));

        cancelButton.setOnClickListener(new PopupCancelListener(this));

    }


    /**
     * Stores the listener before showing, so the first tap already reaches it; a later plain
     * show() keeps whatever listener was stored earlier.
     */
    public void showWithListener(ShareMediaListener listener) {
        this.listener = listener;
        super.show();
    }
}
