/*
 * Keeps an ordering of door groups for each account and area in a local table and keeps it in step
 * with the server. saveSortOrder stores a colon-joined sort string marked for upload and, unless
 * edit mode is on or an upload is already scheduled, posts a delayed message to a DoorSortHandler.
 * uploadDoorSort sends every pending row of the account. fetchDoorSort pulls the server copies,
 * which compareAndUpdateSort merges by update time. loadSortedGroups reads the door groups from
 * the guard table and orders them by the stored string. The editing and uploading flags are shared
 * by all these paths.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belrelor.retrofitlibrary.RxSchedulerHelper;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.db.DoorGuard.DoorGroupSortDAO;
import com.ralmenix.smartcommunity.db.DoorGuard.DoorGuardDAO;
import com.ralmenix.smartcommunity.model.bean.DoorGroupBean;
import com.ralmenix.smartcommunity.model.bean.DoorGroupSortBean;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.post.SaveDoorSortPost;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.SaveDoorSortResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.ralmenix.smartcommunity.db.DoorGuard.DoorGroupSortHelper;

public class DoorGroupSortController {

    public interface SortChangeListener {
        void onSortUpdated();
    }

    final String tag = DoorGroupSortController.class.getSimpleName();

    Context context;
    DoorGroupSortDAO sortDao;
    DoorGuardDAO guardDao;

    /**
     * Created in the constructor as a DoorSortHandler bound to this controller; upload and retry
     * messages go to it with the current sort bean as obj.
     */
    Handler handler;

    /**
     * The first upload after a save waits 15 s; a retry waits 5 s.
     */
    private final long uploadDelayMs = 15000L;
    private final long retryDelayMs = 5000L;
    private final int retryWhat = 1;
    private final int uploadWhat = 0;

    /**
     * Counts the retry messages posted, and goes back to zero when maxRetryCount is reached.
     */
    private int retryCount = 0;
    private final int maxRetryCount = 5;

    private static DoorGroupSortController instance;

    SortChangeListener listener = null;

    /**
     * editing stops a save from scheduling an upload and stops server data from being merged;
     * enterEditMode sets it and only resetFlags clears it.
     */
    private Boolean editing;
    /**
     * uploading is set each time scheduleUpload runs, and while it is set a new save does not
     * schedule another upload.
     */
    Boolean uploading;

    public DoorGroupSortController(Context context) {
        this.context = null;
        this.sortDao = null;
        this.guardDao = null;
        this.handler = null;
        editing = uploading = false;

        this.context = context;
        sortDao = DoorGroupSortDAO.getInstance(this.context);
        guardDao = DoorGuardDAO.getInstance(this.context);
        initHandler();
    }

    /**
     * 除去未绑定设备的无效门禁组
     *
     * @param groups 门禁组列表
     * @return 清洗后的列表
     */
    private List<DoorGroupBean> removeUnboundGroups(List<DoorGroupBean> groups) {
        // Only groups whose trimmed code and exit are both empty are checked. If the guard table
        // has no locks for such a group it is dropped; if it has locks and the type is 1, they are
        // attached to it. The list is changed in place and also returned.
        List<DoorGroupBean> removeGroups = new ArrayList<>();
        for (DoorGroupBean group : groups) {
            String code = group.getCode().trim();
            String exit = group.getExit().trim();

            if ("".equals(code) && "".equals(exit)) {
                List clockLocks = guardDao.queryLocks(context, group.getDoorGroupId() + "", "");
                if (0 == clockLocks.size()) {
                    removeGroups.add(group);
                } else {
                    if ("1".equals(group.getType().trim())) {
                        group.setLockBeans(clockLocks);
                    }
                }
            }
        }

        // Groups are removed after the loop, because removing them inside the for-each would throw
        // ConcurrentModificationException.
        groups.removeAll(removeGroups);
        return groups;
    }

    private void clearMessages() {
        DebugLog.verbose(tag, "-- cleanAllMessage() --");
        if (handler.hasMessages(uploadWhat)) {
            handler.removeMessages(uploadWhat);
        }
        if (handler.hasMessages(retryWhat)) {
            handler.removeMessages(retryWhat);
        }
    }

    @Nullable
    private String getLocalSortString() {
        DoorGroupSortBean sortBean = getCurrentSortBean();
        // The key is the logged-in account plus the current area serial; null means no order has
        // been saved.
        DoorGroupSortBean bean = sortDao.findSort(sortBean.getAccount(), sortBean.getAreaSerial());
        if (null == bean) {
            return null;
        }
        return bean.getSort();
    }

    @Nullable
    private SaveDoorSortPost buildSortPost() {

        SaveDoorSortPost post = new SaveDoorSortPost();
        String account = getCurrentSortBean().getAccount();
        post.setAccount(account);

        // Takes every row of the account that is marked for upload; with none, no post is built
        // and the caller skips the request.
        List<SaveDoorSortPost.SaveDoorSortPostListBean> list = sortDao.getPendingUploads(account);
        if (InputValidator.isEmpty(list)) {
            DebugLog.error(tag, "没有查询到对应账号的需要上传数据");
            return null;
        }
        post.setList(list);
        return post;
    }

    /**
     * 单例初始化异步Handler事件
     */
    private void initHandler() {
        handler = new DoorSortHandler(this);
    }

    private void notifySortUpdated() {
        if (null == listener) {
            return;
        }
        listener.onSortUpdated();
    }

    /**
     * 保存门禁机改动后的排序
     */
    public void saveSortOrder(List<Object> groups) {
        if (InputValidator.isEmpty(groups)) {
            return;
        }
        DebugLog.verbose(tag, "-- saveEditDoorSerial --");

        List<DoorGroupBean> temp = new ArrayList<>();
        // Every element must be a DoorGroupBean; any other type throws ClassCastException here.
        for (Object group : groups) {
            temp.add((DoorGroupBean) group);
        }

        String sort = joinSortIds(temp);
        if (TextUtils.isEmpty(sort)) {
            DebugLog.error(tag, "获取门禁排序SerialNumber失败，保存终止");
            return;
        }

        // Stored as pending with upload time 0, so the row stays marked for upload until a server
        // copy replaces it.
        DoorGroupSortBean sortBean = getCurrentSortBean();
        sortBean.setSort(sort);
        sortBean.setNeedUpload(1);
        sortBean.setUploadTime(0);

        long count;
        // Inserting or updating keeps a single row for each account and area pair.
        if (null == sortDao.findSort(sortBean.getAccount(), sortBean.getAreaSerial())) {
            count = sortDao.insertSort(sortBean);
        } else {
            count = sortDao.updateSort(sortBean);
        }
        DebugLog.verbose(tag, "更新数量：" + count);

        // The order is already stored at this point; in edit mode or while an upload is scheduled,
        // only the network step is skipped.
        if (editing) {
            DebugLog.warn(tag, "在编辑模式中，本次请求取消");
            return;
        }
        if (uploading) {
            DebugLog.warn(tag, "上传排序顺序中，本次请求取消");
            return;
        }
        scheduleUpload(uploadWhat);
    }

    /**
     * 重置Flags
     */
    public void resetFlags() {
        uploading = editing = false;
    }

    /**
     * 获取当前用户信息
     *
     * @return sortBean
     */
    public DoorGroupSortBean getCurrentSortBean() {
        String account = LoginSession.currentUser.getAccount();
        QueryBindAddress.QueryBindAddressInfoListUnit currentBindAddress = LoginSession.currentAddress;
        // With no current address the area serial is empty, so orders saved without an address
        // share one row per account.
        String areaSerial = currentBindAddress != null ? currentBindAddress.getAreaSerial() : "";
        DoorGroupSortBean sortBean = new DoorGroupSortBean();
        sortBean.setAccount(account);
        sortBean.setAreaSerial(areaSerial);
        DebugLog.verbose(tag, "account:" + account + " AreaSerial:" + areaSerial);
        return sortBean;
    }

    /**
     * 进入门禁页面的编辑模式
     */
    public void enterEditMode() {
        editing = true;
    }

    /**
     * 连接门禁组的排序参数，以便存入缓存
     */
    public String joinSortIds(List<DoorGroupBean> doorGroupBeen) {
        // Example: sort ids 3, 1 and 7 build ":3:1:7", and substring(1) drops the leading colon to
        // give "3:1:7".
        StringBuffer sorts = new StringBuffer();
        for (int i = 0; i < doorGroupBeen.size(); i++) {
            sorts.append(":").append(doorGroupBeen.get(i).getSortId());
        }
        return sorts.substring(1, sorts.length()).toString();
    }

    /**
     * 获取单例
     * @param context context
     * @return sort controller
     */
    public static DoorGroupSortController getInstance(Context context) {
        // Only the context from the first call is kept for the controller's whole life; contexts
        // passed later are ignored.
        if (null == instance) {
            synchronized (DoorGroupSortController.class) {
                if (null == instance) {
                    instance = new DoorGroupSortController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 查询门禁机排序
     */
    public void fetchDoorSort() {
        String account = getCurrentSortBean().getAccount();
        // The request body is the current account and area, and QueryDoorSortSubscriber receives
        // this controller and that account.
        RetrofitManager.getInstance().getDoorGuardService().queryDoorSort(RequestModel.create(getCurrentSortBean()))
                .compose(RxSchedulerHelper.io_main())
                .subscribe(new QueryDoorSortSubscriber(this, account));
    }

    /**
     * 加载门禁组数据
     */
    public List<DoorGroupBean> loadSortedGroups(List<DoorGroupBean> doorGroupBeen) {
        // A null or empty list is replaced by a new one, and a filled one is cleared and refilled.
        // When a saved order exists a different list is returned, so callers must use the return
        // value.
        if (null == doorGroupBeen || doorGroupBeen.isEmpty()) {
            doorGroupBeen = new ArrayList<>();
        } else {
            doorGroupBeen.clear();
        }

        ArrayList<DoorGroupBean> tmp = guardDao.queryDoorGroups(context);
        if (null != tmp) {
            doorGroupBeen.addAll(tmp);
        }

        String sort = getLocalSortString();
        if (!TextUtils.isEmpty(sort)) {
            doorGroupBeen = applySortOrder(doorGroupBeen, sort);
        } else {
            // Without a saved order the table order is kept and only unbound groups are removed.
            removeUnboundGroups(doorGroupBeen);
        }
        return doorGroupBeen;
    }

    /**
     * 应用排序顺序
     */
    private List<DoorGroupBean> applySortOrder(List<DoorGroupBean> doorGroupBeen, String sort) {
        List<DoorGroupBean> sortedGroup = new ArrayList<>();
        // The copy-on-write pool lets matched groups be removed during the loop, because its
        // iterator reads a snapshot.
        CopyOnWriteArrayList<DoorGroupBean> poolGroups = new CopyOnWriteArrayList<>();
        poolGroups.addAll(doorGroupBeen);

        // Ids with no matching group are skipped, and each group is matched at most once.
        String[] serList = sort.split(":");
        for (String sortId : serList) {
            for (DoorGroupBean bean : poolGroups) {
                if (sortId.equals(bean.getSortId())) {
                    sortedGroup.add(bean);
                    poolGroups.remove(bean);
                    break;
                }
            }
        }

        // Groups not named in the order go to the front, each placed ahead of the one before it.
        // With order "3:1" and groups 1, 2, 3, 4, the result is 4, 2, 3, 1.
        for (DoorGroupBean poolGroup : poolGroups) {
            sortedGroup.add(0, poolGroup);
        }

        removeUnboundGroups(sortedGroup);
        return sortedGroup;
    }

    public void clearLocalSort() {
        sortDao.deleteAllSorts(DoorGroupSortHelper.TABLE_NAME);
    }

    /**
     * 创建一个封装实例
     *
     * @return Message
     */
    private Message createMessage(int what, Object object) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = object;
        return message;
    }

    /**
     * 延时上传排序记录
     */
    void scheduleUpload(int source) {
        // Set before scheduling so that saves made in the meantime do not post uploads of their
        // own.
        uploading = true;
        // Clearing first keeps at most one upload or retry message pending.
        clearMessages();
        Message message = createMessage(source, getCurrentSortBean());
        long delayMills = 0;
        if (source == uploadWhat) {
            delayMills = uploadDelayMs;
            DebugLog.verbose(tag, "延时上传排序记录");
        } else if (retryWhat == source) {
            delayMills = retryDelayMs;
            retryCount++;
            if (maxRetryCount <= retryCount) {
                retryCount = 0;
                DebugLog.warn(tag, "重试上传排序记录到达极限，终止上传");
                uploading = false;
                return;
            } else {
                DebugLog.verbose(tag, "重试上传排序记录 " + retryCount);
            }
        }
        // A source other than the two message codes is posted with no delay.
        handler.sendMessageDelayed(message, delayMills);
    }

    /**
     * 上传排序记录
     */
    void uploadDoorSort(DoorGroupSortBean sortBean) {
        // The post covers every pending row of the account; sortBean is only passed on to
        // SaveDoorSortSubscriber.
        SaveDoorSortPost post = buildSortPost();
        if (null == post) {
            DebugLog.error(tag, "获取门口机上传数据失败，终止上传……");
            return;
        }
        RetrofitManager.getInstance().getDoorGuardService().saveDoorSort(RequestModel.create(post))
                .compose(RxSchedulerHelper.io_main())
                .subscribe(new SaveDoorSortSubscriber(this, sortBean));
    }

    /**
     * 比较并更新服务器和缓存的排序顺序
     */
    void compareAndUpdateSort(String account, List<SaveDoorSortResponse.SaveDoorSortResponseListBean> updates) {
        DebugLog.verbose(tag, "-- compareAndUpdataSortData --");

        // In edit mode the whole server list is discarded, so it cannot overwrite an order that is
        // being edited.
        if (editing) {
            DebugLog.warn(tag, "处于编辑模式，终止更新数据");
            return;
        }

        boolean updated = false;
        DoorGroupSortBean sortBean = null;
        for (SaveDoorSortResponse.SaveDoorSortResponseListBean bean : updates) {
            long serverTime = bean.getUpdateTime();
            sortBean = sortDao.findSort(account, bean.getAreaSerial());
            // With no local row the server entry is stored and handling moves on to the next
            // entry.
            if (null == sortBean) {
                DebugLog.verbose(tag, "没有本地排序，将网络数据更新至数据库");
                sortDao.insertSort(toSortBean(account, bean));
                updated = true;
                continue;
            }

            long localTime = sortBean.getUploadTime();
            int needUpload = sortBean.getNeedUpload();

            DebugLog.verbose(tag, String.format("服务器时间：%d, 本地时间：%d", serverTime, localTime));
            // If the times differ, the server copy replaces the local row, including its time and
            // a cleared upload flag. If they are equal, the row is left as it is and uploaded only
            // if it is still marked pending.
            if (serverTime != localTime) {
                DebugLog.verbose(tag, "服务器时间和本地时间不同，更新数据");
                sortDao.updateSortWithUpload(toSortBean(account, bean));
                updated = true;
            } else {
                DebugLog.verbose(tag, "服务器时间和本地时间相同");
                if (1 == needUpload) {
                    DebugLog.verbose(tag, "本地排序需上传");
                    uploadDoorSort(sortBean);
                }
            }
        }

        // The listener is told once per call, and only if a row was written.
        if (updated) {
            notifySortUpdated();
        }
    }

    /**
     * 将服务器返回的排序数据转换成DoorGroupSortBean实例
     *
     * @return DoorGroupSortBean
     */
    private DoorGroupSortBean toSortBean(String account, SaveDoorSortResponse.SaveDoorSortResponseListBean bean) {
        // Server rows are stored as already uploaded and carry the server's update time, so an
        // unchanged entry compares equal the next time.
        String areaSerial = bean.getAreaSerial();
        String sort = bean.getSortContent();
        long updateTime = bean.getUpdateTime();

        DoorGroupSortBean sortBean = new DoorGroupSortBean();
        sortBean.setAccount(account);
        sortBean.setAreaSerial(areaSerial);
        sortBean.setSort(sort);
        sortBean.setUploadTime(updateTime);
        sortBean.setNeedUpload(0);
        return sortBean;
    }

    /**
     * 清除待处理的上传消息，清空所有排序记录
     */
    public void resetSortState() {
        // Pending upload and retry messages are dropped first, so none of them runs after the
        // table has been emptied.
        clearMessages();
        instance.clearLocalSort();
    }

    public void setListener(SortChangeListener listener) {
        this.listener = listener;
    }

}
