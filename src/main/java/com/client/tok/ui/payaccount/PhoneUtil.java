/*
 * Stores phone numbers as a country code and a number joined by GlobalParams.STR_CONNECTOR, splits
 * them back apart, and turns them into a "+" form for display.
 */
package com.client.tok.ui.payaccount;

import com.client.tok.pagejump.GlobalParams;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;

public class PhoneUtil {

    public static String getDefCCC() {
        // The default country code is "86" inside China and "1" everywhere else.
        return SystemUtils.isInChina() ? "86" : "1";
    }

    public static String getCCC(String phone) {
        return getContent(phone, 0);
    }

    public static String getPhoneNum(String phone) {
        return getContent(phone, 1);
    }

    public static String combinePhone(String ccc, String phoneNum) {
        return ccc + GlobalParams.STR_CONNECTOR + phoneNum;
    }

    /**
     * String.split treats the connector as a regular expression. If fewer than two parts result,
     * including for null or empty input, "" is returned; parts past the second are ignored.
     */
    private static String getContent(String phone, int index) {
        String ccc = "";
        if (!StringUtils.isEmpty(phone)) {
            String[] contents = phone.split(GlobalParams.STR_CONNECTOR);
            if (contents.length >= 2) {
                ccc = contents[index];
            }
        }
        return ccc;
    }

    public static String getNewFormat(String phone) {
        if (!StringUtils.isEmpty(phone)) {
            String ccc = getCCC(phone);
            String phoneNum = getPhoneNum(phone);
            if (!StringUtils.isEmpty(ccc) && !StringUtils.isEmpty(phoneNum)) {
                // For example, "86", the connector and "5551234" become "+865551234"; input that
                // does not split into two non-empty parts is returned unchanged.
                phone = "+" + ccc + phoneNum;
            }
        }
        return phone;
    }
}
