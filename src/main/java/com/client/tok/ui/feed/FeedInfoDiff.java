/*
 * Compares two SpeakInfo lists for DiffUtil. Entries count as the same item when their msgId
 * values match, and matched items count as unchanged when their toString output is equal. A null
 * list reports a size of zero.
 */
package com.client.tok.ui.feed;

import android.support.v7.util.DiffUtil;

import com.client.tok.bean.SpeakInfo;

import java.util.List;

public class FeedInfoDiff extends DiffUtil.Callback{

    private List<SpeakInfo> oldData;
    private List<SpeakInfo> newData;


    public  FeedInfoDiff(List<SpeakInfo> oldData,List<SpeakInfo> newData){
      this.oldData = oldData;
      this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        return oldData != null ? oldData.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newData != null ? newData.size() :0;
    }

    /**
     * 判断是不是一个对象
     * 此方法在areContentsTheSame在之前调用
     * @param oldItemPosition
     * @param newItemPosition
     * @return
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        //判断的方法   去重复 过滤 与数据是否改变没有关系
        // 此时只是数据有，还没有被Item绑定
        return oldData.get(oldItemPosition).getMsgId() ==  newData.get(newItemPosition).getMsgId();
    }
    /*
     * 此时我们已经确定同一个对象(areItemsTheSame 返回true)
     * 接下来判断这个相同对象中的内容
     * 是不是有改变
     *
     * 两个item 的内容是否相同
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        SpeakInfo bean1 = oldData.get(oldItemPosition);
        SpeakInfo bean2 = newData.get(newItemPosition);
        // Content equality rests wholly on SpeakInfo.toString, so any field missing from that
        // string is ignored when deciding whether a row is rebound.
        return bean1.toString().equals(bean2.toString());
    }
}
