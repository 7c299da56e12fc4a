/*
 * Holds, unchanged, the list of ThumbViewInfo to page through and the start index given to the
 * constructor; neither is checked against the other.
 */
package com.client.tok.ui.imgpreview.impl;

import com.client.tok.bean.ThumbViewInfo;

import java.util.List;

/**
 * The pictures of a conversation to page through, and which one to show first.
 */
public class ImgViewInfoList {
    private List<ThumbViewInfo> mImgViewInfoList;
    private int mCurIndex;

    public ImgViewInfoList(List<ThumbViewInfo> imgViewInfoList, int curIndex) {
        mImgViewInfoList = imgViewInfoList;
        mCurIndex = curIndex;
    }

    public List<ThumbViewInfo> getImgViewInfoList() {
        return mImgViewInfoList;
    }

    public int getCurIndex() {
        return mCurIndex;
    }
}
