/*
 * Base for the settings screens: wraps each subclass layout inside a shared title bar and gives it
 * a vendor strategy to call. onCreate asks the factory for the strategy, stores the context and
 * inflates the title bar. The overridden setContentView then puts the subclass layout into the
 * title bar's container, installs the whole tree, sets the default title, adds an instruction link
 * and finally calls initViews and bindClickListeners. Subclasses therefore call
 * setContentView(int) after super.onCreate, and they find their views in initViews because the
 * tree is installed by then.
 */
package com.ralmenix.permissionsettinglibrary.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.permissionsettinglibrary.R;
import com.ralmenix.permissionsettinglibrary.strategy.PermissionGuideStrategy;
import com.ralmenix.permissionsettinglibrary.strategy.PermissionGuideStrategyFactory;

public abstract class BaseActivity extends FragmentActivity {

    protected String TAG = getClass().getSimpleName();
    /**
     * Null until onCreate, where the factory picks it from this activity.
     */
    protected PermissionGuideStrategy permissionStrategy = null;
    /**
     * Always this activity; used when new views are built in addInstructionLink.
     */
    protected Context context;

    protected View titleBack;
    protected LinearLayout headLayout;
    /**
     * Root of the inflated title bar; it becomes the activity's actual content view.
     */
    private LinearLayout titleBar;
    protected TextView titleView;
    protected LinearLayout customTitleLayout;
    protected RelativeLayout titleContainer;
    protected View titleBarLine;
    protected ImageButton backButton;
    protected LinearLayout containerLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionStrategy = PermissionGuideStrategyFactory.create(this);
        // Must be set before setContentView, because addInstructionLink builds its TextView with
        // this context.
        context = this;
        initBaseView();
    }

    private void initBaseView() {
        // Inflated with no parent; it is attached only when setContentView passes it to the
        // superclass.
        titleBar = (LinearLayout) View.inflate(BaseActivity.this, R.layout.title_bar, null);
        customTitleLayout = (LinearLayout) titleBar.findViewById(R.id.title_custom);
        titleContainer = (RelativeLayout) titleBar.findViewById(R.id.title_container);
        titleBarLine=titleBar.findViewById(R.id.title_bar_line);
        containerLayout = (LinearLayout) titleBar
                .findViewById(R.id.container);
        headLayout = (LinearLayout) titleBar.findViewById(R.id.ll_head);
        titleBack = titleBar.findViewById(R.id.title_back);
        backButton = (ImageButton) titleBar.findViewById(R.id.back_btn);
        titleBack.setVisibility(View.VISIBLE);
        titleView = (TextView) titleBar.findViewById(R.id.title);
        // Both back controls finish the activity.
        titleBack.setOnClickListener(new TitleBackListener(this));
        backButton.setOnClickListener(new BackButtonListener(this));
    }

    public void clearCustomTitle() {
        // Also removes the instruction link that setContentView added, since that link lives in
        // this layout.
        customTitleLayout.removeAllViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout is given MATCH_PARENT in both directions and placed inside the title
        // bar's container, not set directly.
        View contentView = View.inflate(this, layoutResID, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        containerLayout.addView(contentView);
        // Installing the whole title bar lets findViewById reach views from the subclass layout.
        super.setContentView(titleBar);
        setCustomTitle(R.string.title_permissionsetting);
        addInstructionLink(getResources().getString(R.string.title_instruction));
        // initViews runs first because bindClickListeners uses the views it looks up.
        initViews();
        bindClickListeners();
    }

    protected abstract void initViews();

    protected abstract void bindClickListeners();

    public void setCustomTitle(String title) {
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
    }

    public void addInstructionLink(String text) {
        TextView instructionView = new TextView(context);
        instructionView.setText(text);
        instructionView.setOnClickListener(new InstructionClickListener(this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The dimension resource is converted to pixels and truncated to an int.
        params.rightMargin = (int) getResources().getDimension(R.dimen.MiddlePadding);
        this.customTitleLayout.addView(instructionView, params);
    }

    public void setCustomTitle(int resId) {
        this.titleView.setText(resId);
        this.titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Called by InstructionClickListener when the instruction link is tapped.
     */
    protected abstract void onInstructionClick();
}
