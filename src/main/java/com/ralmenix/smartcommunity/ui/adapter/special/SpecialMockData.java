/*
 * Builds in-memory sample lists of model beans for an index screen and a detail screen, with
 * images picked at random from IMAGE_URLS. buildIndexList adds, in order, one ads item, one circle
 * group of 11, one tab and a blog section. The blog section also inserts one activity group and
 * one subject group, so the list holds 15 entries. buildDetailList adds a circle detail followed
 * by the same blog section, giving 13 entries. Several beans are added more than once as the same
 * instance, so changing one entry changes every position that holds it.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import com.ralmenix.smartcommunity.model.bean.MActivity;
import com.ralmenix.smartcommunity.model.bean.MBlog;
import com.ralmenix.smartcommunity.model.bean.MCircle;
import com.ralmenix.smartcommunity.model.bean.MCircleDetail;
import com.ralmenix.smartcommunity.model.bean.MIndexActivityItem;
import com.ralmenix.smartcommunity.model.bean.MIndexAdsItem;
import com.ralmenix.smartcommunity.model.bean.MIndexCircle;
import com.ralmenix.smartcommunity.model.bean.MIndexSubjectItem;
import com.ralmenix.smartcommunity.model.bean.MIndexTab;
import com.ralmenix.smartcommunity.model.bean.MSubject;
import com.ralmenix.smartcommunity.model.bean.SourceList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpecialMockData {

    /**
     * The array holds 12 image addresses, and randomImageUrl picks one of them for every image
     * field set below.
     */
    public static final String[] IMAGE_URLS = new String[]{
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503655548409&di=5d6502227a2f35e063eaa8bd9174fac7&imgtype=0&src=http%3A%2F%2Fimg5.duitang.com%2Fuploads%2Fitem%2F201209%2F03%2F20120903122207_myY3G.thumb.700_0.jpeg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503653284329&di=4a56cf8f9f20f8b3ba4dfd873b843a79&imgtype=0&src=http%3A%2F%2Fpic.makepolo.net%2Fnews%2Fallimg%2F20161220%2F1482205119415711.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503655548409&di=640756a5ba093d3e5ce3952941a1a438&imgtype=0&src=http%3A%2F%2Fpic14.nipic.com%2F20110507%2F7344400_234735189189_2.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503655864734&di=dbfa18b482bd8441cfbd532f6f603b67&imgtype=jpg&src=http%3A%2F%2Fww2.sinaimg.cn%2Fmw690%2Fb6468fc3jw1f54do5rtlbj20hs0aotau.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=4092353190,3027758101&fm=26&gp=0.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503305186731&di=f4e7aa014cee77403a0172d6ff8c9090&imgtype=0&src=http%3A%2F%2Fscimg.jb51.net%2Fallimg%2F150629%2F14-1506291A242927.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503306820081&di=ca0fa22dcbc089bb01065ca81e3a87cf&imgtype=0&src=http%3A%2F%2Fimg2.niutuku.com%2Fdesk%2F1207%2F1100%2Fbizhi-1100-7201.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503570292284&di=d56714cdb8ebc0fca7875bd389ed50c8&imgtype=0&src=http%3A%2F%2Fimg.hackhome.com%2Fimg2014%2F20153%2F2015032240756149.png",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=1897393803,859992018&fm=26&gp=0.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1504063511&di=f2325b3bc956a960f2dced8038facc11&imgtype=jpg&er=1&src=http%3A%2F%2Fi.weather.com.cn%2Fimages%2Fcn%2Ftrip%2F2013%2F03%2F07%2F2A8C00F385877738FAD9BA5EE7B8D704.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503032184909&di=95af4eff7c93810698830ed235f507ce&imgtype=0&src=http%3A%2F%2Fent.k618.cn%2Ffashion%2F201706%2FW020170625130743338955.jpeg",
            "http://img1.imgtn.bdimg.com/it/u=1215251305,1124134206&fm=11&gp=0.jpg"
    };

    /**
     * This Random is shared by every randomImageUrl call, while addBlogs creates its own Random
     * for choosing blogs.
     */
    private static Random random = new Random();

    private static void addCircleDetail(List<Object> list) {
        MCircleDetail m = new MCircleDetail();
        m.name = "海贼社区";
        m.followerNum = "1784";
        m.icon = randomImageUrl();
        m.ownerIcon = randomImageUrl();
        m.ownerNickName = "路飞";
        m.todayTopicNum = "54";
        m.content = "海贼大家庭";
        m.heat = "97";
        // followUsers receives the same two MUser instances twice each, in alternating order.
        m.followUsers = new ArrayList<>(4);
        MCircleDetail.MUser mUser2 = new MCircleDetail.MUser();
        mUser2.imagePath = randomImageUrl();
        MCircleDetail.MUser mUser = new MCircleDetail.MUser();
        mUser.imagePath = randomImageUrl();
        m.followUsers.add(mUser);
        m.followUsers.add(mUser2);
        m.followUsers.add(mUser);
        m.followUsers.add(mUser2);
        list.add(m);
    }

    public static List<Object> buildIndexList() {
        // The capacity of 10 is only a starting size, and the list grows to its 15 entries as they
        // are added.
        List<Object> list = new ArrayList<>(10);
        addAds(list);
        addCircles(list, 11);
        addTab(list);
        addBlogs(list);
        return list;
    }

    private static String randomImageUrl() {
        // nextInt(length) returns 0 to length - 1, so the index is always within the array.
        return IMAGE_URLS[random.nextInt(IMAGE_URLS.length)];
    }

    private static void addBlogs(List<Object> list) {
        MBlog mBlog = new MBlog();
        mBlog.communityName = "HIP-HOP";
        mBlog.userNick = "中国有嘻哈";
        mBlog.topicContent = "中国有嘻哈，4位导师：\n热狗\n张震岳\n潘玮柏\n吴亦凡";
        mBlog.userHeadPicUrl = randomImageUrl();
        mBlog.readNum = "1000";
        // One Photo instance is added four times, so all four pictures share the same thumbnail.
        mBlog.topicPictureList = new ArrayList<>(4);
        MBlog.Photo photo = new MBlog.Photo();
        photo.pictureThumpath = randomImageUrl();
        mBlog.topicPictureList.add(photo);
        mBlog.topicPictureList.add(photo);
        mBlog.topicPictureList.add(photo);
        mBlog.topicPictureList.add(photo);

        // The clone then gets its own picture list and reply list assigned, so those two fields of
        // mBlog1 do not point at mBlog's lists.
        MBlog mBlog1 = mBlog.clone();
        mBlog1.userNick = "你的名字";
        mBlog1.readNum = "123";
        mBlog1.topicPictureList = new ArrayList<>(1);
        mBlog1.topicPictureList.add(photo);
        mBlog1.subjectBackList = new ArrayList<>(2);
        mBlog1.plNum = "25";
        MBlog.Reply r = new MBlog.Reply();
        r.back_name = "大官人";
        r.content = "6666666";
        mBlog1.subjectBackList.add(r);
        // r is reassigned to a new Reply, so the two list entries are separate objects.
        r = new MBlog.Reply();
        r.back_name = "中国有嘻哈";
        r.content = "今天是七夕";
        mBlog1.subjectBackList.add(r);

        // mBlog2 starts from mBlog1, including its reply list and single picture, and only the
        // nick and read count differ.
        MBlog mBlog2 = mBlog1.clone();
        mBlog2.readNum = "915";
        mBlog2.userNick = "大官人";

        Random rand = new Random();
        for (int i = 0; i < 10; i++) {
            // Each pass makes up to two draws. A first draw of 5 (1 in 6) adds mBlog1. Otherwise a
            // second draw of 0 or 1 (2 in 6, about 5/18 overall) adds mBlog2. The remaining 10/18
            // add mBlog.
            if (rand.nextInt(6) > 4) {
                list.add(mBlog1);
            } else if (rand.nextInt(6) < 2) {
                list.add(mBlog2);
            } else {
                list.add(mBlog);
            }
            // The groups are inserted after the third blog (i = 2) and the sixth blog (i = 5), so
            // they sit between blog entries.
            switch (i) {
                case 2:
                    addActivities(list, 4);
                    break;
                case 5:
                    addSubjects(list, 6);
                    break;
            }
        }
    }

    private static void addSubjects(List<Object> list, int count) {
        MIndexSubjectItem item = new MIndexSubjectItem();
        // The same MSubject instance fills all count slots, so every subject shows the same
        // picture and title.
        item.datas = new ArrayList<>(count);
        MSubject subject = new MSubject();
        subject.picture1Path = randomImageUrl();
        subject.specialTitle = "台风";
        for (int i = 0; i < count; i++) {
            item.datas.add(subject);
        }
        list.add(item);
    }

    private static void addAds(List<Object> list) {
        MIndexAdsItem item = new MIndexAdsItem();
        SourceList.SourceBean bean = new SourceList.SourceBean();
        bean.setSourceURL(randomImageUrl());
        // Only one bean is added despite the capacity of 3, so the ads item holds a single source.
        item.datas = new ArrayList<>(3);
        item.datas.add(bean);
        list.add(item);
    }

    private static void addTab(List<Object> list) {
        MIndexTab tab = new MIndexTab();
        // The tab is marked with selectTab = 1 before it is added.
        tab.selectTab = 1;
        list.add(tab);
    }

    private static void addCircles(List<Object> list, int count) {
        MIndexCircle circle = new MIndexCircle();
        circle.datas = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            MCircle mCircle = new MCircle();
            mCircle.followerNum = "752";
            // Names are numbered from 1 because of i + 1, so a count of 11 yields names ending 1
            // through 11. Each circle is a new object with its own random icon.
            mCircle.name = String.format("小区拼车群%d", i+1);
            mCircle.recommendFlag = "1";
            mCircle.icon = randomImageUrl();
            circle.datas.add(mCircle);
        }
        list.add(circle);
    }

    private static void addActivities(List<Object> list, int count) {
        MIndexActivityItem item = new MIndexActivityItem();
        // Capacity 5 is a sizing hint. The count argument (4 here) decides how many entries are
        // added, all the same MActivity instance.
        item.datas = new ArrayList<>(5);
        MActivity activity = new MActivity();
        activity.indexPic = randomImageUrl();
        activity.realAmount = "129";
        activity.activityTitle = "户外徒步";
        activity.price = "50.99";
        for (int i = 0; i < count; i++) {
            item.datas.add(activity);
        }
        list.add(item);
    }

    public static List<Object> buildDetailList() {
        // The list ends with 13 entries: the circle detail plus the 12 from addBlogs.
        List<Object> list = new ArrayList<Object>(20);
        addCircleDetail(list);
        addBlogs(list);
        return list;
    }
}
