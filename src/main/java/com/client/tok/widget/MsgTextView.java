/*
 * setMsg builds a SpannableString, lets Linkify mark web URLs when the page allows it, then marks
 * every PatternUtil.SHARE_LINK match with a ClickableSpan that publishes a ProxyOrNodeEvent.
 * LinkMovementMethod is installed only when some link exists, because spans do not react to taps
 * without it. mFromPage goes into every event so the receiver knows which page sent it.
 */
package com.client.tok.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.client.tok.bean.ProxyInfo;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.ProxyOrNodeEvent;
import com.client.tok.utils.PatternUtil;

import java.util.regex.Matcher;

/**
 * Message text whose web links can be tapped. On PAGE_NEVER_LAND links stay plain text unless
 * setEnableOrderLink(true). Shared proxy and boot node links (PatternUtil) can be tapped on every
 * page: a tap publishes a ProxyOrNodeEvent from this page.
 */
public class MsgTextView extends TextView {
    public static final int PAGE_NEVER_LAND = 0;
    public static final int PAGE_GROUP_DETAIL = 1;
    /**
     * Defaults to group detail, so web links are live unless setFromPage(PAGE_NEVER_LAND) is
     * called.
     */
    private int mFromPage = PAGE_GROUP_DETAIL;
    private boolean mEnableOrderLink;

    public MsgTextView(Context context) {
        this(context, null);
    }

    public MsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both settings are read only inside setMsg, so they must be set before it is called.
     */
    public void setFromPage(int fromPage) {
        mFromPage = fromPage;
    }

    public void setEnableOrderLink(boolean enable) {
        mEnableOrderLink = enable;
    }

    public void setMsg(String msg) {
        SpannableString text = new SpannableString(msg == null ? "" : msg);
        // Short-circuit: on PAGE_NEVER_LAND without setEnableOrderLink, Linkify never runs and
        // linked starts false; otherwise linked is true only if Linkify added a link.
        boolean linked = (mEnableOrderLink || mFromPage != PAGE_NEVER_LAND) && Linkify.addLinks(text, Linkify.WEB_URLS);
        Matcher share = PatternUtil.SHARE_LINK.matcher(text);
        while (share.find()) {
            // the share link replaces the web link Linkify found on its host
            for (URLSpan web : text.getSpans(share.start(), share.end(), URLSpan.class)) {
                text.removeSpan(web);
            }
            final String link = share.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The link is first read as a proxy; only when readShareProxy returns null is
                    // it read as a boot node.
                    ProxyInfo proxy = PatternUtil.readShareProxy(link);
                    RxBus.publish(proxy != null ? new ProxyOrNodeEvent(mFromPage, proxy)
                            : new ProxyOrNodeEvent(mFromPage, PatternUtil.readShareBootNode(link)));
                }
            }, share.start(), share.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            linked = true;
        }
        setText(text);
        // Set only when a link exists; text without links keeps whatever movement method the view
        // already had.
        if (linked) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
