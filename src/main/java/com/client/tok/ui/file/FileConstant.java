/*
 * Integer codes 0, 1 and 2 for friend, group and avatar files.
 */
package com.client.tok.ui.file;

public class FileConstant {
    public static int FILE_FRIEND = 0;
    public static int FILE_GROUP = 1;
    public static int FILE_AVATAR = 2;
}
