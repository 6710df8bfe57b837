/*
 * Base activity for screens with a back-navigation toolbar. Its final onCreate runs the parent
 * setup and may attach a left-edge swipe-to-close. It then inflates a fixed frame layout, sets up
 * the toolbar and status bar, fills the content area from either a layout resource or a fragment,
 * and calls initView and then initData. Subclasses customise the screen through overridable
 * getters for icons, colours and menu text. Because the lifecycle overrides are final, subclasses
 * hook in through onActivityResume, onActivityPause, onActivityStart and onActivityDestroy. The
 * options menu exposes one text item whose title and icon come from getMenuTitle and
 * getMenuIconRes.
 */
package com.ralmenix.smartcommunity.ui.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.immersion.ImmersionBar;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.r0adkll.slidr.Slidr;

/**
 * 后退模式的activity
 */

public abstract class AbstractHoriActivity extends AbstractActivity {

  private Toolbar toolbar;
  private TextView titleView;
  private View titleLine;
  private ImmersionBar immersionBar;
  private MenuItem justTextMenuItem;

  /**
   * Called by the toolbar's back icon. It defaults to a normal back press, so override it to
   * intercept back navigation.
   */
  protected void onNavigateBack() {
    onBackPressed();
  }

  private int getLayoutRes() {
    return R.layout.activity_hori_mvp_back;
  }

  protected int getNavIconRes() {
    return R.drawable.back_btn_normal;
  }

  /**
   * Runs from onCreate after AbstractActivity has created the presenter, so the presenter already
   * exists when initView and initData run.
   */
  @CallSuper public void initContent(@Nullable Bundle savedInstanceState) {
    setContentView(getLayoutRes());
    initToolbar();
    // A positive getContentLayoutRes wins: that layout is inflated into fl_content_root and
    // getContentFragment is not consulted. Only a value of zero or less leads to adding a fragment
    // tagged TAG_CONTENT_FRAGMENT. With no fragment, the area stays empty.
    if (getContentLayoutRes() > 0) {
      ViewGroup contentView = (ViewGroup) findViewById(R.id.fl_content_root);
      LayoutInflater inflater = getLayoutInflater();
      inflater.inflate(getContentLayoutRes(), contentView, true);
    } else {
      Fragment fragment = getContentFragment();
      if (fragment != null) {
        getSupportFragmentManager().beginTransaction()
            .add(R.id.fl_content_root, fragment, TAG_CONTENT_FRAGMENT).commit();
      }
    }

    initView();
    initData();
  }

  /**
   * hideTitleLine, setTitleText and hideToolbar use views found in initToolbar, so they throw
   * NullPointerException if called before initContent.
   */
  protected void hideTitleLine(){
    titleLine.setVisibility(View.GONE);
  }

  public void setTitleText(String title){
    titleView.setText(title);
  }

  protected void hideToolbar(){
    toolbar.setVisibility(View.GONE);
    titleLine.setVisibility(View.GONE);
  }

  public static final String TAG_CONTENT_FRAGMENT = "real_content";

  public abstract String getTitleText();

  /**
   * Final, so every subclass keeps the same order: presenter setup in AbstractActivity, then the
   * swipe attachment, then the content.
   */
  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (isSlidrEnabled()) {
      addSlidrAnimation();
    }
    initContent(savedInstanceState);
  }

  protected boolean isSlidrEnabled() {
    return true;
  }

  protected boolean isAutoFitImmersionBar() {
    return true;
  }

  protected boolean ifNeedHoriStatusbarFontDark() {
    return true;
  }

  protected int getHoriStatusbarColor() {
    return android.R.color.white;
  }

  protected int getToolbarBackgroundRes() {
    return 0;
  }

  protected int getTitleLineColor() {
    return 0;
  }

  protected int getMenuRes() {
    return R.menu.hori_menu_just_text;
  }

  protected String getMenuTitle() {
    return "";
  }

  protected int getMenuIconRes() {
    return 0;
  }

  public MenuItem getJustTextMenuItem() {
    // Null until onPrepareOptionsMenu has found the text item.
    return justTextMenuItem == null ? null : justTextMenuItem;
  }

  private void initToolbar() {
    ImageView navIcon = (ImageView) findViewById(R.id.iv_left_nav);
    navIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onNavigateBack();
      }
    });
    navIcon.setImageResource(getNavIconRes());
    titleView = (TextView) findViewById(R.id.tv_title);
    titleView.setText(getTitleText());
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    titleLine = findViewById(R.id.v_title_line);
    // Zero from getToolbarBackgroundRes keeps the toolbar background set in the layout.
    if (getToolbarBackgroundRes() > 0) {
      toolbar.setBackgroundResource(getToolbarBackgroundRes());
    }
    // getTitleLineColor is used as a colour value, not a resource id. Zero keeps the layout's line
    // colour.
    if (getTitleLineColor() != 0) {
      titleLine.setBackgroundColor(getTitleLineColor());
    }
    setSupportActionBar(toolbar);
    // The title is shown in titleView, so the action bar's own title is switched off.
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Runs only on Lollipop and above. If getHoriStatusbarColor returns -1, the colour and font
    // calls are skipped, but init() still runs.
    if (isAutoFitImmersionBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      immersionBar = ImmersionBar.with(this);
      immersionBar.titleBar(toolbar);
      if (getHoriStatusbarColor() != -1) {
        immersionBar.statusBarColor(getHoriStatusbarColor());
        immersionBar.statusBarDarkFont(ifNeedHoriStatusbarFontDark(), 0.2f);
        immersionBar.navigationBarColor(R.color.white);
      }
      immersionBar.init();
    }
  }

  private void addSlidrAnimation() {
    // Attaches an edge-only swipe from the left. The black scrim goes from 0.8 to 0 alpha as the
    // activity slides away.
    Slidr.attach(this,
        new SlidrConfig.Builder().edge(true).scrimColor(Color.BLACK)
            .position(SlidrPosition.LEFT)
            .scrimStartAlpha(0.8f)
            .scrimEndAlpha(0.0f)
            .build());
  }

  protected abstract int getContentLayoutRes();

  public Fragment getContentFragment() {
    return null;
  }

  protected abstract void initView();

  protected abstract void initData();

  @CallSuper() protected void onActivityResume() {
  }

  @Override protected final void onResume() {
    // Start and resume hooks run after the superclass call, and pause and destroy hooks run before
    // it.
    super.onResume();
    onActivityResume();
  }

  @CallSuper() protected void onActivityPause() {
  }

  @Override protected final void onPause() {
    onActivityPause();
    super.onPause();
  }

  @CallSuper() protected void onActivityStart() {
  }

  @Override protected final void onStart() {
    super.onStart();
    onActivityStart();
  }

  @CallSuper() protected void onActivityDestroy() {
  }

  @Override protected final void onDestroy() {
    onActivityDestroy();
    // Set only when the immersion bar was set up in initToolbar. super.onDestroy then detaches the
    // presenter in AbstractActivity.
    if (immersionBar != null) {
      immersionBar.destroy();
    }
    super.onDestroy();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    int menuResId = getMenuRes();
    // A menu resource of zero or less leaves menu creation to the default behaviour.
    if (menuResId > 0) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(menuResId, menu);
      return true;
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    // Runs each time the menu is prepared, so the current getMenuTitle and getMenuIconRes values
    // are applied again each time.
    MenuItem justTextMenu = menu.findItem(R.id.hori_menu_just_text);
    if (justTextMenu != null) {
      justTextMenuItem = justTextMenu;
      justTextMenu.setTitle(getMenuTitle());
      justTextMenu.setIcon(getMenuIconRes());
    }
    return super.onPrepareOptionsMenu(menu);
  }
}
