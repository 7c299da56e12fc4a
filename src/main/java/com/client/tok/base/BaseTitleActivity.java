/*
 * Base activity that wraps each screen's layout in a shared frame with a title bar and styles it
 * from overridable hooks. setContentView(int) inflates the frame, puts the subclass layout into
 * id_base_content and only then wires the toolbar, back icon, optional tabs and menu. So the hooks
 * must answer correctly before setContentView is called. It also picks status-bar colours on API
 * 23+, sends back key and back icon through onFinish, and hides the soft keyboard on taps outside
 * the focused input.
 */
package com.client.tok.base;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;

/**
 * Base of every titled screen: setContentView puts the screen's layout into the content container
 * of getContentViewId() and sets up the title bar from the hooks below.
 */
public abstract class BaseTitleActivity extends AppCompatActivity {
    /**
     * Default style: white bar with a dark title.
     */
    public static final int TOOL_BAR_STYLE_WHITE = 0;
    /**
     * White bar with a larger title (and the tab titles of getTabTitle()).
     */
    public static final int TOOL_BAR_STYLE_WHITE_BIG = 1;
    /**
     * Transparent bar with white title and icons, over the screen's own header.
     */
    public static final int TOOL_BAR_TRANSLATE = 2;

    /**
     * Default status bar: white, with dark icons.
     */
    public static final int STATUS_BAR_NORMAL_WHITE = 0;
    /**
     * The layout draws under a transparent status bar.
     */
    public static final int STATUS_BAR_FULL_SCREEN_TRANSLATE = 1;

    /**
     * The frame layout holding the title bar and the content container R.id.id_base_content.
     */
    public int getContentViewId() {
        return R.layout.activity_base_common_title;
    }

    /**
     * The hooks below are read once, inside setContentView; overriding them changes nothing after
     * the layout is set.
     */
    public int getToolBarStyle() {
        return TOOL_BAR_STYLE_WHITE;
    }

    public int getStatusBarStyle() {
        return STATUS_BAR_NORMAL_WHITE;
    }

    public boolean isShowToolBar() {
        return true;
    }

    /**
     * 0 = no title.
     */
    public int getTitleId() {
        return 0;
    }

    /**
     * Text of the menu at the right of the title bar; 0 = no menu.
     */
    public int getMenuTxtId() {
        return 0;
    }

    public void onMenuClick() {
    }

    public boolean isShowBackIcon() {
        return true;
    }

    /**
     * Non-null: the title bar shows these tabs instead of the title.
     */
    public String[] getTabTitle() {
        return null;
    }

    public void onTitleTabClick(int index) {
    }

    /**
     * The back icon and the back key (onBackPressed) both end in onFinish, so one override covers
     * both.
     */
    public void onBackClick() {
        onFinish();
    }

    /**
     * Whether a tap outside the focused input hides the soft keyboard.
     */
    public boolean isAllowTouchHideSoft() {
        return true;
    }

    /**
     * The keyboard-hiding check in dispatchTouchEvent uses this and hideBottomLayout; screens with
     * their own bottom panel can override both together.
     */
    public boolean isBottomLayoutShowing() {
        return SystemUtils.isSoftShowing(this);
    }

    public void hideBottomLayout() {
        SystemUtils.hideSoftKeyBoard(this);
    }

    /**
     * Closes what a screen shows over its content; screens with such panels override it.
     */
    public void hideOther() {
    }

    /**
     * Leaves the screen; screens with unsaved input override it to ask first.
     */
    public void onFinish() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 the status bar is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getStatusBarStyle() == STATUS_BAR_FULL_SCREEN_TRANSLATE) {
                // Layout flags let the content draw under the status bar. Because
                // setSystemUiVisibility replaces all flags, the light-status-bar flag is cleared
                // here and the icons are drawn light.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                // Dark status icons on a white bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(Color.WHITE);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // layoutResID is not the window layout: the frame from getContentViewId() is, and the
        // screen's layout is inflated into its id_base_content with attachToRoot true. Only this
        // int overload is wrapped.
        super.setContentView(getContentViewId());
        ViewGroup content = $(R.id.id_base_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        // Runs after inflation, since it looks up views of the frame.
        initTitleBar();
    }

    private void initTitleBar() {
        Toolbar toolbar = $(R.id.id_toolbar);
        setSupportActionBar(toolbar);
        // The text goes into id_title_tv, so the toolbar's own title is switched off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (!isShowToolBar()) {
            getSupportActionBar().hide();
        }
        boolean translate = getToolBarStyle() == TOOL_BAR_TRANSLATE;
        // TRANSLATE makes the bar transparent with a white title and back icon; every other style
        // gives a white bar with title colour c_18181d.
        toolbar.setBackgroundColor(translate ? Color.TRANSPARENT : Color.WHITE);
        TextView titleTv = $(R.id.id_title_tv);
        titleTv.setTextColor(translate ? Color.WHITE : getResources().getColor(R.color.c_18181d));
        if (getToolBarStyle() == TOOL_BAR_STYLE_WHITE_BIG) {
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        // A title id of 0 leaves the layout's default text.
        if (getTitleId() != 0) {
            titleTv.setText(getTitleId());
        }

        ImageView backIv = $(R.id.id_title_back_iv);
        backIv.setVisibility(isShowBackIcon() ? View.VISIBLE : View.GONE);
        if (translate) {
            backIv.setColorFilter(Color.WHITE);
        }
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });

        // With tabs, the title text is hidden and one tab is added per string. The listener is
        // added after the tabs, so TabLayout's automatic selection of the first added tab does not
        // call onTitleTabClick; reselection is ignored.
        String[] tabs = getTabTitle();
        if (tabs != null) {
            titleTv.setVisibility(View.GONE);
            TabLayout tabLayout = $(R.id.id_title_tab);
            tabLayout.setVisibility(View.VISIBLE);
            for (String tab : tabs) {
                tabLayout.addTab(tabLayout.newTab().setText(tab));
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    onTitleTabClick(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        if (getMenuTxtId() != 0) {
            setMenuTxtId(getMenuTxtId());
        }
    }

    /**
     * Shows the menu with this text; it calls onMenuClick.
     */
    public void setMenuTxtId(int txtId) {
        // Can be called later to show a menu even when getMenuTxtId() is 0.
        TextView menuTv = $(R.id.id_title_menu_tv);
        menuTv.setVisibility(View.VISIBLE);
        menuTv.setText(txtId);
        menuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, and only if hiding is allowed and the keyboard shows. It hides
        // the keyboard unless the focused view is an EditText whose visible rect contains the
        // touch. The event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isAllowTouchHideSoft() && isBottomLayoutShowing()) {
            View focus = getCurrentFocus();
            Rect rect = new Rect();
            if (!(focus instanceof EditText) || !focus.getGlobalVisibleRect(rect)
                    || !rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                hideBottomLayout();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Generic lookup: the result is cast to the caller's type, so a wrong type fails with
     * ClassCastException where it is assigned.
     */
    public <T extends View> T $(int id) {
        return findViewById(id);
    }

    /**
     * Marks the title tab of getTabTitle() at index as selected (as a tap on it would).
     */
    public void setTitleTabSel(int index) {
        TabLayout tabLayout = $(R.id.id_title_tab);
        // getTabAt gives null for an index out of range, and then nothing happens. select()
        // triggers onTitleTabClick only if that tab was not already selected.
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    public void setMenuEnable(boolean enable) {
        $(R.id.id_title_menu_tv).setEnabled(enable);
    }

    public void setMenuVisible(boolean visible) {
        // The menu shows only if getMenuTxtId() is non-zero, so a menu shown only through
        // setMenuTxtId is hidden by setMenuVisible(true).
        $(R.id.id_title_menu_tv).setVisibility(visible && getMenuTxtId() != 0 ? View.VISIBLE : View.GONE);
    }

    public void setPageTitle(String title) {
        TextView titleTv = $(R.id.id_title_tv);
        titleTv.setText(title);
    }

    public void setPageTitle(int titleId) {
        setPageTitle(getString(titleId));
    }

    /**
     * An icon before the title; 0 or less hides it.
     */
    public void setPageTitleIv(int resId) {
        ImageView titleIv = $(R.id.id_title_iv);
        titleIv.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        if (resId > 0) {
            titleIv.setImageResource(resId);
        }
    }

    public void setSubTitle(String subTitle) {
        setOptionalText(R.id.id_title_sub_tv, subTitle);
    }

    /**
     * The online state shown after the title.
     */
    public void setUserStatus(String status) {
        setOptionalText(R.id.id_title_status_tv, status);
    }

    private void setOptionalText(int id, String text) {
        TextView tv = $(id);
        // Null or empty text hides the view; the text is set either way.
        tv.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tv.setText(text);
    }
}
