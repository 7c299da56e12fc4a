/*
 * An empty public class with no fields, constructors or methods.
 */
package com.client.tok.net;

public class BaseBean {
}
