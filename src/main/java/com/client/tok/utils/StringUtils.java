package com.client.tok.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.client.tok.TokApplication;
import com.client.tok.pagejump.GlobalParams;
import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static String getTextFromResId(int resId) {
        return TokApplication.getInstance().getString(resId);
    }

    public static String formatTxFromResId(int resId, Object... args) {
        return TokApplication.getInstance().getString(resId, args);
    }

    public static CharSequence formatHtmlTxFromResId(int resId, Object... args) {
        return Html.fromHtml(formatTxFromResId(resId, args));
    }

    /**
     * The formatted text with the argument shown scale times larger.
     */
    public static CharSequence diffSizeSpan(float scale, int resId, Object arg) {
        String text = formatTxFromResId(resId, arg);
        SpannableString span = new SpannableString(text);
        String argStr = String.valueOf(arg);
        int start = text.indexOf(argStr);
        if (start >= 0) {
            span.setSpan(new RelativeSizeSpan(scale), start, start + argStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static String byte2Str(ByteString bytes) {
        return bytes == null ? "" : bytes.toStringUtf8();
    }

    public static String byte2Str(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The items joined by GlobalParams.STR_CONNECTOR.
     */
    public static String getStrFromList(List<String> list) {
        return list == null ? "" : TextUtils.join(GlobalParams.STR_CONNECTOR, list);
    }

    /**
     * Splits rich text into text segments and whole img tags, in order; empty text is dropped.
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) return list;
        Matcher m = IMG_TAG.matcher(html);
        int last = 0;
        while (m.find()) {
            if (m.start() > last) list.add(html.substring(last, m.start()));
            list.add(m.group());
            last = m.end();
        }
        if (last < html.length()) list.add(html.substring(last));
        return list;
    }

    public static String inputStream2String(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toString("UTF-8");
    }
}
