/*
 * Models a server response listing ad material. Each SourceBean holds the server fields for one
 * slot, plus client-side references to a banner view from five ad wrappers and two loading flags.
 * BottomAdBean separately carries a third-party ad switch and a slot id for a bottom position. The
 * view references are transient, so Java serialization leaves them out, and each stays null until
 * code assigns it through its setter.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.util.BaiduAd.BaiduAdBannerView;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentBannerAdView;
import com.ralmenix.smartcommunity.widget.adhub.AdHubView;
import com.ralmenix.smartcommunity.widget.dydroid.DydroidBannerAdView;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;

import java.util.List;

public class SourceList extends ResponseJson {

	private List<SourceBean> sourceList;
	private BottomAdBean bottomAd;

	public BottomAdBean getBottomAd() {
		return bottomAd;
	}

	public List<SourceBean> getSourceList() {
		return sourceList;
	}

	public void setBottomAd(BottomAdBean bottomAd) {
		this.bottomAd = bottomAd;
	}

	public void setSourceList(List<SourceBean> sourceList) {
		this.sourceList = sourceList;
	}

	/**
	 * Only sourceList is printed, so bottomAd never appears in this text.
	 */
	@Override
	public String toString() {
		return "SourceList{" +
				"sourceList=" + sourceList +
				'}';
	}

	/**
	 * Holds the same thirdAd and thirdAdSlot pair as SourceBean, but for the bottom position. When
	 * unset, they read 0 and null.
	 */
	public  static class BottomAdBean{
		private int thirdAd;
		private String thirdAdSlot;

		public int getThirdAd() {
			return thirdAd;
		}

		public String getThirdAdSlot() {
			return thirdAdSlot;
		}

		public void setThirdAd(int thirdAd) {
			this.thirdAd = thirdAd;
		}

		public void setThirdAdSlot(String thirdAdSlot) {
			this.thirdAdSlot = thirdAdSlot;
		}
	}

	public static class SourceBean {

		private String posionCode;// 广告页编号
		private String url;// 跳转地址
		/**
		 * Nothing in this class keeps hasUrl consistent with url. A value of 1 can sit beside a
		 * null url.
		 */
		private int hasUrl;// 是否有跳转地址，1有，0没有
		private int urlType;// 1内部地址，2外部链接(跳转外部浏览器) 3.圈子详情
		/**
		 * urlTab holds its codes as a String, so checks must compare against "0" or "1", not
		 * against ints.
		 */
		private String urlTab;// 0显示标题，不显示tab,1不显示标题，显示tab
		private String sourceId;// 广告编号
		private String sourceURL;// 图片url
		/**
		 * frameNum, sourceType, adId and appAdTitle are public. sourceType also has a getter and
		 * setter, and both paths read and write the same field; frameNum has no accessor at all.
		 */
		public int frameNum;// 分镜数默认为1，1表示静态，大于1表示动态
		public int sourceType;// 素材类型：1单图片,2图片+文字，3带播放按钮缩略图，4富媒体类型图片，5视频，6音频，7第三方广告
		/**
		 * Nothing here links the thirdAd value to which of the view fields below is set. Each view
		 * is assigned independently.
		 */
		private int thirdAd;//第三方广告，0无1百度2优量3TT信息流，默认0
		private String thirdAdSlot;//第三方广告位ID，为上面字段提供信息来源
		public String adId; //广告id
		public String appAdTitle; //广告客户名称 客户编号或者名称

		public String getAppAdTitle() {
			return appAdTitle;
		}

		public void setAppAdTitle(String appAdTitle) {
			this.appAdTitle = appAdTitle;
		}

		//聚合活动数据
		public boolean isCache = false;
        /**
         * isCache and isLoad both start false and have no accessors. Only code outside this class
         * sets them.
         */
        public boolean isLoad = false;

        //腾讯活动数据
        public transient TencentBannerAdView mTencentBannerAdView;
        //百度活动数据
        public transient BaiduAdBannerView mBaiduAdBannerView;
        //头条数据
        public transient TTAdView mTTAdView;
        //电信广告渠道
        public transient DydroidBannerAdView mDydroidBannerAdView;
        //adhub活动数据
        public transient AdHubView mAdHubView;

        /**
         * Each getter here returns null until the matching setter has been called. Because the
         * fields are transient, a serialized and restored SourceBean comes back with all five
         * views null.
         */
        public AdHubView getAdHubView() {
            return mAdHubView;
        }

        public void setAdHubView(AdHubView mAdHubView) {
            this.mAdHubView = mAdHubView;
        }

        public BaiduAdBannerView getBaiduAdBannerView() {
            return mBaiduAdBannerView;
        }

        public void setBaiduAdBannerView(BaiduAdBannerView mBaiduAdBannerView) {
            this.mBaiduAdBannerView = mBaiduAdBannerView;
        }

        public TTAdView getTTAdView() {
            return mTTAdView;
        }

        public void setTTAdView(TTAdView TTAdView) {
            this.mTTAdView = TTAdView;
        }

        public TencentBannerAdView getTencentBannerAdView() {
            return mTencentBannerAdView;
        }

        public void setTencentBannerAdView(TencentBannerAdView tencentBannerAdView) {
            this.mTencentBannerAdView = tencentBannerAdView;
        }
		/**
		 * This pair keeps the m prefix in its names (getmDydroidBannerAdView), unlike the other
		 * four view accessors. Callers must use that exact spelling.
		 */
		public DydroidBannerAdView getmDydroidBannerAdView() {
			return mDydroidBannerAdView;
		}

		public void setmDydroidBannerAdView(DydroidBannerAdView mDydroidBannerAdView) {
			this.mDydroidBannerAdView = mDydroidBannerAdView;
		}

		public String getPosionCode() {
			return posionCode;
		}

		public void setPosionCode(String posionCode) {
			this.posionCode = posionCode;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getHasUrl() {
			return hasUrl;
		}

		public void setHasUrl(int hasUrl) {
			this.hasUrl = hasUrl;
		}

		public int getUrlType() {
			return urlType;
		}

		public void setUrlType(int urlType) {
			this.urlType = urlType;
		}

		public String getUrlTab() {
			return urlTab;
		}

		public void setUrlTab(String urlTab) {
			this.urlTab = urlTab;
		}

		public String getSourceId() {
			return sourceId;
		}

		public void setSourceId(String sourceId) {
			this.sourceId = sourceId;
		}

		public String getSourceURL() {
			return sourceURL;
		}

		public void setSourceURL(String sourceURL) {
			this.sourceURL = sourceURL;
		}

		public int getSourceType() {
			return sourceType;
		}

		public void setSourceType(int sourceType) {
			this.sourceType = sourceType;
		}

		public int getThirdAd() {
			return thirdAd;
		}

		public void setThirdAd(int thirdAd) {
			this.thirdAd = thirdAd;
		}

		public String getThirdAdSlot() {
			return thirdAdSlot;
		}

		public void setThirdAdSlot(String thirdAdSlot) {
			this.thirdAdSlot = thirdAdSlot;
		}

		/**
		 *  判断是否Gif组素材
		 */
		public boolean isTypeOfAdsGif() {
			// Returns false for a null sourceURL. The suffix match is case-exact on two forms
			// only: "a.gif" and "a.GIF" give true, while "a.Gif" and "a.gif?x=1" give false.
			return sourceURL != null && (sourceURL.endsWith(".gif") || sourceURL.endsWith(".GIF"));
		}

		@Override
		public String toString() {
			// urlTab and thirdAdSlot are printed without quotes, although they are Strings. The
			// flags and view fields are left out of the text.
			return "SourceBean{" +
					"posionCode='" + posionCode + '\'' +
					", url='" + url + '\'' +
					", hasUrl=" + hasUrl +
					", urlType=" + urlType +
					", urlTab=" + urlTab +
					", sourceId='" + sourceId + '\'' +
					", sourceURL='" + sourceURL + '\'' +
					", frameNum=" + frameNum +
					", sourceType=" + sourceType +
					", thirdAd=" + thirdAd +
					", thirdAdSlot=" + thirdAdSlot +
					", adId='" + adId + '\'' +
					", appAdTitle='" + appAdTitle + '\'' +
					'}';
		}
	}
}
