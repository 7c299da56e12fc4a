// Stand-in for the file picker library (com.my.filepicker), which no registry serves: the result
// extra key under which a picker returns the chosen paths (an ArrayList<String>).
package com.my.filepicker.utils;

public class Constant {
    public static final String RESULT_INFO = "paths";
}
