/*
 * A Throwable that carries an integer error code, checked against ErrCode values, and a
 * user-facing message. The int constructor and setErrCode both look the message up from a string
 * resource, so the code and message stay in step unless setErrMsg later overrides the text.
 */
package com.client.tok.net.exception;

import com.client.tok.R;
import com.client.tok.net.ErrCode;
import com.client.tok.utils.StringUtils;

public class DataThrowable extends Throwable {
    private int errCode;
    private String errMsg;

    /**
     * Leaves errCode at 0 and errMsg null, because initErrMsg runs only from the int constructor
     * and setErrCode.
     */
    public DataThrowable() {
        super();
    }

    public DataThrowable(int code) {
        super();
        this.errCode = code;
        initErrMsg();
    }


    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
        initErrMsg();
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errorMsg) {
        this.errMsg = errorMsg;
    }

    @Override
    public String getMessage() {
        // No detail message reaches super in these constructors, so the base part is null and the
        // result reads "null,app Throwable code:" followed by the code.
        return super.getMessage() + ",app Throwable code:" + getErrCode();
    }

    private void initErrMsg() {
        // Every code, including values not in ErrCode, gets the fail_try_again text; the decrypt
        // and IO cases take the same path as the default.
        switch (errCode) {
            case ErrCode.DATA_DECRYPT_ERR:
            case ErrCode.DATA_IO_ERR:
                setErrMsg(StringUtils.getTextFromResId(R.string.fail_try_again));
                break;
            default:
                setErrMsg(StringUtils.getTextFromResId(R.string.fail_try_again));
                break;
        }
    }
}
