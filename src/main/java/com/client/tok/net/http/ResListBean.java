package com.client.tok.net.http;

import java.util.List;

/**
 * A parsed API result whose data is one page of a list.
 */
public class ResListBean<T> extends ResBean<List<T>> {
}
