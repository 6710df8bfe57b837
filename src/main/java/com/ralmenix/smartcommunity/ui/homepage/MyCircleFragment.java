/*
 * Hosts a two-page pager of contacts and chat rooms under a title bar whose buttons open drop-down
 * popups, and turns add-menu choices into dialogs and background work. onViewCreated adds the
 * title bar, then initViews binds the views and builds the menu item lists, then setupPager
 * attaches the two child fragments. The add menu and the navigation menu share a single popup
 * field. The visibility callback records which list is showing, so each toggle method knows
 * whether to close or open. Group and room names typed into the dialogs come back through
 * createGroup and createChatRoom, which validate them and start worker threads.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.IconTab;
import com.ralmenix.smartcommunity.ui.XmppBaseFragment;
import com.ralmenix.smartcommunity.ui.adapter.FragmentListPagerAdapter;
import com.ralmenix.smartcommunity.ui.mycircle.AddFriendActivity;
import com.ralmenix.smartcommunity.ui.mycircle.ChatRoomFragment;
import com.ralmenix.smartcommunity.ui.mycircle.ChatRosterFragment;
import com.ralmenix.smartcommunity.ui.widget.IconTabPopupWindow;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class MyCircleFragment extends XmppBaseFragment implements View.OnClickListener,
        IconTabPopupWindow.IconTabListener {
    /**
     * Points at the fragment most recently passed through onCreate.
     */
    public static MyCircleFragment instance;
    /**
     * TAG
     */
    public static final String TAG = "MyCircleFragment";

    /**
     * whether the add menu is showing
     */
    private boolean menuShowing = false;
    /**
     * Mirrors whether the popup built from navTabs is visible; onVisibilityChanged updates it, and
     * showNavMenu reads it to decide between closing and opening.
     */
    private boolean navShowing = false;
    /**
     * home item of the navigation menu
     */
    private static final int HOME_TAB_ID = 10000;
    /**
     * door intercom item of the navigation menu
     */
    private static final int TALKBACK_TAB_ID = 10001;

    /**
     * personal center item of the navigation menu
     */
    private static final int PERSONAL_TAB_ID = 100002;

    /**
     * add friend item of the add menu
     */
    private static final int ADD_FRIEND_ID = 2;

    /**
     * add group item of the add menu
     */
    private static final int ADD_GROUP_ID = 3;

    /**
     * add room item of the add menu
     */
    private static final int ADD_ROOM_ID = 4;

    /**
     * drop-down menu popup
     */
    private IconTabPopupWindow menuPopup;
    /**
     * title container the menus drop down from
     */
    private RelativeLayout titleContainer;
    /**
     * menu button
     */
    private CheckBox popupButton;

    /**
     * Created when the fragment is constructed, so it is bound to the looper of the constructing
     * thread; CreateRoomThread posts its result through it.
     */
    protected Handler handler = new Handler();
    /**
     * Both dialog listeners are built in initViews and wrap this fragment, so their input reaches
     * createGroup or createChatRoom.
     */
    private CustomDialog.OnInputListener groupDialogListener;
    private CustomDialog.OnInputListener roomDialogListener;
    /**
     * tabs
     */
    private RadioButton chatRoomsTab, contactsTab;
    private LinearLayout chatMenuButton, routeMenuButton;
    /**
     * view pager
     */
    private ViewPager pager;
    /**
     * dropmenu item
     */
    private List<IconTab> addMenuItems, navTabs;

    /**
     * The two child fragments are created in setupPager; their order in fragments fixes the page
     * indexes used in onClick and PageChangeListener.
     */
    private ChatRosterFragment contactsFragment;
    private ChatRoomFragment chatRoomFragment;
    private ArrayList<Fragment> fragments;
    private ImageView contactsNewBadge;
    private ImageView chatRoomsNewBadge;

    /**
     * Close the dropdown menu
     */
    private synchronized void dismissMenu() {
        if (menuPopup != null) {
            menuPopup.onPopupDismissed();
        }
    }

    /**
     * Page 0 is the contacts roster and page 1 is the chat rooms. onClick and PageChangeListener
     * rely on this order, so reordering the list means updating both.
     */
    private void setupPager() {
        contactsFragment = new ChatRosterFragment();
        chatRoomFragment = new ChatRoomFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(contactsFragment);
        fragments.add(chatRoomFragment);

        // The adapter is given the activity's fragment manager, not this fragment's child manager.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        // Without this listener, swiping would change the page but leave the radio tabs showing
        // the old selection.
        pager.setOnPageChangeListener(new PageChangeListener());
        pager.setCurrentItem(0);
    }

    /**
     * Keeps the two radio tabs in step with the visible page when the user swipes. Positions other
     * than 0 and 1 change nothing.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    contactsTab.setChecked(true);
                    chatRoomsTab.setChecked(false);
                    break;
                case 1:
                    contactsTab.setChecked(false);
                    chatRoomsTab.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    /**
     * Toggle the navigation menu
     */
    private synchronized void showNavMenu() {
        // Toggles the navigation popup from navShowing. When opening, any popup already showing
        // (including the add menu) is dismissed first, because both menus share menuPopup.
        if (navShowing) {
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
        } else {

            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
            // A fresh popup is built on each open; this fragment serves as both its click listener
            // and its visibility listener, so item clicks arrive in onClick.
            menuPopup = new IconTabPopupWindow(mContext, navTabs, this, this);
            // Passing 0 as the animation style shows the popup with no animation.
            menuPopup.setAnimationStyle(0);
            menuPopup.showAsDropDown(titleContainer);
        }
    }

    /**
     * Toggle the add menu
     */
    private synchronized void showChatMenu() {
        // Same toggle as showNavMenu but for addMenuItems, driven by menuShowing, which
        // onVisibilityChanged keeps current.
        if (menuShowing) {
            DebugLog.debug(TAG, "隐藏菜单");
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
        } else {
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
            DebugLog.debug(TAG, "显示菜单");
            menuPopup = new IconTabPopupWindow(mContext, addMenuItems, this, this);
            menuPopup.setAnimationStyle(0);
            menuPopup.showAsDropDown(titleContainer);
        }
    }

    /**
     * init views
     */
    private void initViews(View v) {
        // Must run after onViewCreated has added the title bar, since it looks up views across the
        // whole inflated hierarchy.
        pager = (ViewPager) v.findViewById(R.id.vPager);
        titleContainer = (RelativeLayout) v.findViewById(R.id.title_container);
        popupButton = (CheckBox) v.findViewById(R.id.btn_show_popup);
        chatRoomsTab = (RadioButton) v.findViewById(R.id.chatrooms);
        contactsTab = (RadioButton) v.findViewById(R.id.contacts);
        chatMenuButton = (LinearLayout) v.findViewById(R.id.showChatMenuButton);
        routeMenuButton = (LinearLayout) v.findViewById(R.id.showRouteMenuButton);
        contactsNewBadge = (ImageView) v.findViewById(R.id.contactsNew);
        chatRoomsNewBadge = (ImageView) v.findViewById(R.id.chatroomsNew);

        chatRoomsTab.setOnClickListener(this);
        contactsTab.setOnClickListener(this);

        routeMenuButton.setOnClickListener(this);
        chatMenuButton.setOnClickListener(this);

        // The route button is hidden here, so showNavMenu cannot be reached through it while it
        // stays GONE.
        routeMenuButton.setVisibility(View.GONE);

        groupDialogListener = new MyCircleDialogListener(this);
        roomDialogListener = new MyCircleDialogCallback(this);

        // setup drop menu items
        addMenuItems = new ArrayList<IconTab>();
        // The add menu lists friend, group and room in that order; each IconTab id is the value
        // onClick receives for that item.
        addMenuItems.add(new IconTab(ADD_FRIEND_ID, mContext.getString(R.string.add_friend),
                R.drawable.btn_chat_drop_friend));
        addMenuItems.add(new IconTab(ADD_GROUP_ID, mContext.getString(R.string.add_group),
                R.drawable.btn_chat_drop_group));
        addMenuItems.add(new IconTab(ADD_ROOM_ID, mContext.getString(R.string.add_room),
                R.drawable.btn_chat_drop_room));
        //弹窗显示右侧
        navTabs = new ArrayList<IconTab>();
        // The navigation tabs use literal labels rather than string resources.
        navTabs.add(new IconTab(HOME_TAB_ID, "首页", R.drawable.navbar_ic_home));
        navTabs.add(new IconTab(TALKBACK_TAB_ID, "门禁对讲", R.drawable.navbar_ic_talkback));
        navTabs.add(new IconTab(PERSONAL_TAB_ID, "个人中心", R.drawable.navbar_ic_personal));

    }

    /**
     * Handles tab switching, menu toggles and menu item clicks
     */
    @Override
    public void onClick(View v) {

        // One switch handles the layout's own buttons and the popup items; popup items arrive with
        // their IconTab ids as the view id.
        switch (v.getId()) {

            case R.id.chatrooms:
                pager.setCurrentItem(1);
                break;
            case R.id.contacts:
                pager.setCurrentItem(0);
                break;
            case R.id.showRouteMenuButton:
                //----展示左侧导航
                showNavMenu();
                break;
            // Guests are stopped by checkIsGuest before the add menu can open; the early return
            // skips the toggle entirely.
            case R.id.btn_show_popup:
            case R.id.showChatMenuButton:
                if (checkIsGuest()) {
                    return;
                }
                showChatMenu();
                break;
            // Tapping the mask calls the add-menu toggle, which closes the menu when menuShowing
            // is true.
            case R.id.mask:
                //----右侧弹窗消失
                showChatMenu();
                break;

            // Each navigation item restarts MainActivity_ with CLEAR_TOP and a selected_tab extra:
            // intercom passes 0, home 1, personal center 4.
            case TALKBACK_TAB_ID:
                Intent intent = new Intent(mContext, MainActivity_.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("selected_tab", 0);

                startActivity(intent);
                break;
            case HOME_TAB_ID:
                intent = new Intent(mContext, MainActivity_.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("selected_tab", 1);

                startActivity(intent);
                break;
            case PERSONAL_TAB_ID:
                intent = new Intent(mContext, MainActivity_.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("selected_tab", 4);
                startActivity(intent);
                break;


            // Add friends
            case ADD_FRIEND_ID:
                // The menu is dismissed after launching the activity so it is not left open behind
                // the new screen.
                startActivity(new Intent(mContext, AddFriendActivity.class));
                dismissMenu();
                break;
            //
            // Add group
            case ADD_GROUP_ID:
                // The 30-character input limit matches the length check in createGroup, which
                // still rejects longer trimmed names on its own.
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setMessage(getString(R.string.add_group_info));
                builder.setInputListener(getString(R.string.ok), groupDialogListener);
                builder.setInputHint("请输入分组名称");
                builder.setInputMaxLength(30);
                builder.create().show();
                dismissMenu();
                break;
            //
            // Add room
            case ADD_ROOM_ID:
                // Same dialog setup as for groups, but routed to roomDialogListener and so to
                // createChatRoom.
                builder = new CustomDialog.Builder(mContext);
                builder.setMessage(getString(R.string.add_room_info));
                builder.setInputListener(getString(R.string.ok), roomDialogListener);
                builder.setInputHint("请输入群聊名称");
                builder.setInputMaxLength(30);
                builder.create().show();

                dismissMenu();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static reference is set before super.onCreate, so it is already assigned while the
        // base class runs its own onCreate.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching to container; the framework adds the returned
        // view itself.
        return inflater.inflate(R.layout.chat_my_circle, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same teardown call as dismissMenu, but only when the popup is still visible.
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.onPopupDismissed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title bar is inflated separately and added to title_custom before initViews, so
        // views inside it can be found from the fragment root.
        View titileBar = View.inflate(mContext, R.layout.title_bar_my_circle, null);


        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout linearTitileBar = (LinearLayout) view.findViewById(R.id.title_custom);
        linearTitileBar.addView(titileBar, lp1);

        initViews(view);
        // setupPager needs pager, which initViews assigns, so the order of these two calls
        // matters.
        setupPager();
    }

    /**
     * 设置联系人新的
     *
     * @param count
     */
    public void setContactsBadge(int count) {
        // Before onViewCreated the badge view is still null, so calls made that early are ignored.
        // Any count above zero shows the badge; zero or negative hides it with INVISIBLE, which
        // keeps its layout space.
        if (contactsNewBadge == null)
            return;
        if (count > 0) {
            contactsNewBadge.setVisibility(View.VISIBLE);
        } else {
            contactsNewBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rule as setContactsBadge, applied to the chat rooms badge.
     */
    public void setChatRoomsBadge(int count) {
        if (chatRoomsNewBadge == null)
            return;
        if (count > 0) {
            chatRoomsNewBadge.setVisibility(View.VISIBLE);
        } else {
            chatRoomsNewBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks run in order: empty after trimming, longer than 30 characters, XMPP not connected,
     * group already exists. For example, "  Family  " is trimmed to "Family" (6 chars) and passes
     * the first two checks. On any failure a toast is shown and the dialog stays open for
     * correction. Only on success is AddGroupThread started and the dialog dismissed.
     */
    final void createGroup(final Dialog dialog, final String groupName) {
        String name = groupName.trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage(mContext, R.string.add_group_is_empty);
        } else if (name.length() > 30) {
            ToastUtil.showMessage(mContext, R.string.add_group_name_too_long);
        } else if (!isXmppConnected()) {
            ToastUtil.showWarning(mContext, R.string.conversation_net_error_label);
        } else if (xmppService.getXmppClient().groupExists(name)) {
            ToastUtil.showText(mContext, getString(R.string.add_group_exist), Toast.LENGTH_SHORT);
        } else {
            Thread thread = new AddGroupThread(this, name);
            thread.start();
            dialog.dismiss();
        }
    }

    /**
     * Uses the same validation chain as createGroup, but checks the name against existing contact
     * aliases. On success a CreateRoomThread is started with the logged-in user's account.
     */
    final void createChatRoom(final Dialog dialog, final String roomName) {
        String name = roomName.trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage(mContext, R.string.add_room_is_empty);
        } else if (name.length() > 30) {
            ToastUtil.showMessage(mContext, R.string.add_room_name_too_long);
        } else if (!isXmppConnected()) {
            ToastUtil.showWarning(mContext, R.string.conversation_net_error_label);
        } else if (xmppService.getXmppClient().contactAliasExists(name)) {
            ToastUtil.showText(mContext, getString(R.string.add_room_exist), Toast.LENGTH_SHORT);
        } else {
            // Requires LoginSession.currentUser to be set; the account is read here, on the
            // calling thread, before the worker starts.
            String account = LoginSession.currentUser.getUserAccount();
            Thread thread = new CreateRoomThread(this, account, name);
            thread.start();
            dialog.dismiss();
        }
    }

    @Override
    public void onVisibilityChanged(List<IconTab> items, boolean visible) {
        // Lists are told apart by reference, so this only works because the exact list objects
        // built in initViews are the ones handed to each popup. The add-menu checkbox mirrors that
        // menu's visibility.
        if (items == addMenuItems) {
            menuShowing = visible;
            popupButton.setChecked(visible);
        } else if (items == navTabs) {
            navShowing = visible;
        }
    }
}
