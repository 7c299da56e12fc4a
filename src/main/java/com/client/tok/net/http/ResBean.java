/*
 * Plain holder filled through its setters; success and paging are judged only from its fields.
 */
package com.client.tok.net.http;

import com.client.tok.net.ErrCode;

/**
 * A parsed API result: the server's errCode and msg, the data, and for paged requests the current
 * page (0-based) and the page count.
 */
public class ResBean<T> {
    private int errCode;
    private String msg;
    private T data;
    private int curPage;
    private int totalPage;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Only errCode decides success; data is not checked.
     */
    public boolean isSuccess() {
        return errCode == ErrCode.SUCCESS;
    }

    /**
     * Pages are 0-based: with totalPage 3, curPage 2 is the last page. With totalPage 0 or 1, any
     * curPage of 0 or more counts as last, so an empty list stops paging.
     */
    public boolean isLastPage() {
        return curPage >= totalPage - 1;
    }
}
