/*
 * An article item that maps its inherited cover image type to a picture layout.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.datasource.model.SearchSpecialSubjectRspListBean;

/**
 * Description: Zaker文章
 */
public class MZakerArticle extends SearchSpecialSubjectRspListBean {

    public MZakerArticle() {

    }

    public static enum PicDesciption {
        OneSmall,
        OneBig,
        Three,
        NONE
    }

    /**
     * Type 1 gives OneBig, 2 gives OneSmall and 3 gives Three. Any other value gives NONE.
     */
    public PicDesciption getArticlePicDesc() {
        int coverImgType = getCoverImgType();
        if (coverImgType == 1) {
            return PicDesciption.OneBig;
        } else if (coverImgType == 2) {
            return PicDesciption.OneSmall;
        } else if (coverImgType == 3) {
            return PicDesciption.Three;
        }
        return PicDesciption.NONE;
    }

    /**
     * Sets the cover type that getArticlePicDesc reads.
     */
    public MZakerArticle(int coverImgType, boolean isShowVideoPlaySymbol) {
        setCoverImgType(coverImgType);
    }

}
