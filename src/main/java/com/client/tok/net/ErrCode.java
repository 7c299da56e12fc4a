/*
 * Integer status codes as public constants: 200 for success, 400 for network failure, and the 800
 * range for local data failures.
 */
package com.client.tok.net;

public class ErrCode {

    public static final int NET_ERR = 400; //网络异常
    public static final int SUCCESS = 200;  //请求成功

    public static final int DATA_IO_ERR = 800;   //解析错误
    public static final int DATA_DECRYPT_ERR = 801; //解密错误
    public static final int NOT_SUPPORT_CMD_ERR = 802; //不支持此命令
    public static final int DATA_EMPTY_ERR = 803; //无数据
    /**
     * Outside both the HTTP-like values and the 800 range, so it cannot be mistaken for either.
     */
    public static final int DATA_MADE_BY_LOCAL = 1000; //本地创建的数据
}
