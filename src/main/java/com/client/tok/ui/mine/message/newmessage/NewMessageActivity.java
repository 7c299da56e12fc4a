/*
 * Hosts the new-message screen as two swipeable tabs, comments and replies first and likes and
 * forwards second, each backed by its own fragment. A tab strip built from titleList is kept in
 * step with the ViewPager in both directions: tapping a title moves the pager, and pager events
 * are forwarded to the indicator. Each fragment gets a list_type argument that tells its presenter
 * which list to load. The is_comment intent extra chooses which tab is shown first.
 */
package com.client.tok.ui.mine.message.newmessage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.client.tok.R;
import com.client.tok.permission.BasePermissionActivity;
import com.client.tok.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class NewMessageActivity extends BasePermissionActivity implements View.OnClickListener {

    ViewPager viewPager;
    MagicIndicator magicIndicator;
    /**
     * The order must match the fragments list built in initView, because the title at index i
     * moves the pager to page i.
     */
    List<String> titleList = new ArrayList<>();
    /**
     * Defaults to true when the extra is absent, so the comment tab opens unless the caller asks
     * otherwise.
     */
    boolean isComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentDark(this);
        setContentView(R.layout.activity_message_new);
        isComment = getIntent().getBooleanExtra("is_comment", true);
        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.id_message_new_viewpager);
        magicIndicator = findViewById(R.id.id_message_new_indicator);
        findViewById(R.id.id_message_new_back).setOnClickListener(this);

        titleList.add(getResources().getString(R.string.comment_and_reply));
        titleList.add(getResources().getString(R.string.liked_and_forward));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTitleView = new ColorTransitionPagerTitleView(context);
                colorTitleView.setNormalColor(Color.GRAY);
                colorTitleView.setSelectedColor(Color.BLACK);
                colorTitleView.setText(titleList.get(index));
                // index is final so each title's listener captures its own value and moves the
                // pager to its own page.
                colorTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置Indicator的模式
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                int colorId = NewMessageActivity.this.getColor(R.color.c_3388ff);
                //设置Indicator的颜色
                indicator.setColors(colorId);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The indicator holds no reference to the pager, so it only moves when these three
        // callbacks are forwarded to it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        MessageCommentFragment fragment = new MessageCommentFragment();
        Bundle bundle = new Bundle();
        // Type 1 makes NewMessagePresenter load the comment list; type 2, set below for the like
        // fragment, selects the like list.
        bundle.putInt("list_type", 1);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        MessageLikeFragment likeFragment = new MessageLikeFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("list_type", 2);
        likeFragment.setArguments(bundle2);
        fragments.add(likeFragment);
        viewPager.setAdapter(new MessagePageAdapter(getSupportFragmentManager(), fragments));
        // For example, is_comment=false gives item 1, the like tab, while a missing extra gives
        // item 0, the comment tab.
        viewPager.setCurrentItem(isComment ? 0 : 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_message_new_back) {
            finish();
        }
    }
}
