/*
 * Fetches member points, daily tasks, newbie tasks, the floating activity and the sign-in score
 * from the member points service, and listens for task update events. Each fetch wraps its body
 * with RequestModel.create, and the map step stores the response in the MemberPointsManager
 * singleton before the subscriber receives it. Each fetch then runs through the base presenter's
 * applySchedulers. The two subscribe methods join the manager's data subject by type and tag, and
 * hand the Disposable to addDisposable so the base presenter holds it.
 */
package com.ralmenix.smartcommunity.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.points.PointsTaskContract;
import com.ralmenix.smartcommunity.datasource.model.DailyTask;
import com.ralmenix.smartcommunity.datasource.model.FloatingActivityInfo;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;
import com.ralmenix.smartcommunity.datasource.model.NewMemberTask;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.MemberPointsApiService;
import com.ralmenix.smartcommunity.network.request.FloatingActivityRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.cache.MemberPointsManager;
import com.ralmenix.smartcommunity.rxbus.EventObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PointsTaskPresenter extends BasePresenter implements PointsTaskContract.Model {

    private MemberPointsApiService memberPointsService;

    public PointsTaskPresenter(LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleProvider) {
        super(lifecycleProvider);
        // The service is looked up once and shared by every call on this presenter.
        memberPointsService = RetrofitManager.getInstance().getMemberPointsService();
    }

    @Override
    public void getMemberPoints(HttpResultSubscriber<MemberPoints> subscriber) {
        memberPointsService.getMemberPointsInfo(RequestModel.create(null))
                .map(memberPoints -> {
                    // Caching inside map means the manager already holds the new value by the time
                    // the subscriber is notified.
                    MemberPointsManager.getInstance().setMemberPoints(memberPoints);
                    return memberPoints;
                })
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public MemberPoints getCachedPoints() {
        // Reads the manager's stored points without a network request; getMemberPoints is what
        // refreshes that value.
        return MemberPointsManager.getInstance().getMemberPoints();
    }

    @Override
    public void getDailyTask(HttpResultSubscriber<DailyTask> subscriber) {
        memberPointsService.getDailyTaskList(RequestModel.create(null))
                .map(dailyTask -> {
                    MemberPointsManager.getInstance().setDailyTask(dailyTask);
                    return dailyTask;
                })
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void getNewMemberTask(HttpResultSubscriber<NewMemberTask> subscriber) {
        memberPointsService.getNewMemberTaskList(RequestModel.create(null))
                .map(newMemberTask -> {
                    if (newMemberTask != null) {
                        List<NewMemberTask.NewbieListBean> newbieList = newMemberTask.getNewbieList();
                        List<NewMemberTask.NewbieListBean> movedTasks = new ArrayList<>();
                        if (newbieList != null) {
                            // Move the tasks with action codes 010002 and 010001 to the end of the list, in that order
                            for (NewMemberTask.NewbieListBean bean : newbieList) {
                                // Each loop moves at most the first match and breaks right after
                                // remove, so the for-each never advances its iterator on the
                                // changed list. Every bean must have a non-null action code.
                                // Example: [A(010001), B, C(010002)] becomes [A, B] with moved
                                // [C], then [B] with moved [C, A], and finally [B, C, A].
                                if (bean.getAppActionCode().equals("010002")) {
                                    movedTasks.add(bean);
                                    newbieList.remove(bean);
                                    break;
                                }
                            }
                            for (NewMemberTask.NewbieListBean bean : newbieList) {
                                if (bean.getAppActionCode().equals("010001")) {
                                    movedTasks.add(bean);
                                    newbieList.remove(bean);
                                    break;
                                }
                            }
                            newbieList.addAll(movedTasks);
                        }
                        // The list was reordered in place, so this stores the same list object
                        // back on the response.
                        newMemberTask.setNewbieList(newbieList);
                        // Only a non-null response is cached; the manager is left unchanged
                        // otherwise.
                        MemberPointsManager.getInstance().setNewMemberTask(newMemberTask);
                    }
                    return newMemberTask;
                })
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void getFloatingActivity(HttpResultSubscriber<FloatingActivityInfo.DataMapBean> subscriber) {
        FloatingActivityRequest req = new FloatingActivityRequest();
        // Both request fields come from LoginSession.currentAddress, which must be set before this
        // call.
        req.setOrganizationSeq(LoginSession.currentAddress.getOrganizationSeq());
        // The position code sent to the server is the address's area serial.
        req.setPositionCode(LoginSession.currentAddress.getAreaSerial());
        memberPointsService.getFloatingActivityInfo(RequestModel.create(req))
                .map(floatingActivityInfo -> {
                    FloatingActivityInfo.DataMapBean resp = new FloatingActivityInfo.DataMapBean();
                    if (floatingActivityInfo != null && floatingActivityInfo.getDataMap() != null) {
                        resp = floatingActivityInfo.getDataMap();
                        String url = resp.getUrl();
                        // Appends the session token to the activity URL. It uses "?" when the URL
                        // has no query yet and "&" otherwise. A response without dataMap yields
                        // an empty bean, as map may not return null.
                        url = String.format("%s%stoken=%s", url, url.contains("?") ? "&" : "?", MerchantApp.getInstance().getUums().getToken());
                        // Example: a URL ending in "/act?id=1" becomes "/act?id=1&token=T", and
                        // one ending in "/act" becomes "/act?token=T".
                        resp.setUrl(url);
                    }
                    return resp;
                })
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void getTaskCount(HttpResultSubscriber<Integer> subscriber) {
        // Despite its name, this method calls dailySignIn and parses the raw response text as
        // JSON. optInt returns 0 when "score" is missing, and a JSONException from an unparsable
        // body reaches the subscriber as an error.
        memberPointsService.dailySignIn(RequestModel.create(null))
                .map(result -> new JSONObject(result).optInt("score"))
                .compose(this.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void subscribeDailyTask(Consumer<EventObject<DailyTask>> consumer) {
        // The tag must match the one the publisher uses for daily task updates, or the consumer
        // never fires.
        Disposable disposable = MemberPointsManager.getInstance().getDataSubject().join(DailyTask.class, "daily_task_update")
                .compose(this.applySchedulers())
                .subscribe(consumer);
        this.addDisposable(disposable);
    }

    @Override
    public void subscribeNewMemberTask(Consumer<EventObject<NewMemberTask>> consumer) {
        // This uses the same pattern with the "new_member_task_update" tag; addDisposable ties the
        // subscription's lifetime to the presenter.
        Disposable disposable = MemberPointsManager.getInstance().getDataSubject().join(NewMemberTask.class, "new_member_task_update")
                .compose(this.applySchedulers())
                .subscribe(consumer);
        this.addDisposable(disposable);
    }
}
