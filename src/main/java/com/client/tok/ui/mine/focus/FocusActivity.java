/*
 * Shows the user's following and fans lists as two swipeable pages under a tab strip. onCreate
 * sets the layout, then initView builds the tab titles, the tab indicator and the pager. A tab
 * click moves the pager, and ViewPagerHelper makes pager swipes update the indicator. Both sides
 * use the same index, so titleList and the fragment list must stay in the same order, one entry
 * per page.
 */
package com.client.tok.ui.mine.focus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.client.tok.R;
import com.client.tok.base.BaseFragment;
import com.client.tok.permission.BasePermissionActivity;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.follow.FollowFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FocusActivity extends BasePermissionActivity {
    private static final String TAG = FocusActivity.class.getName();

    ViewPager mViewPager;

    /**
     * Tab titles by page index: index i labels the fragment at position i of the pager adapter.
     */
    List<String> titleList = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_focus);

        initView();

    }

    private void initView() {
        mViewPager = findViewById(R.id.id_focus_viewpager);
        MagicIndicator magicIndicator = findViewById(R.id.id_focus_tab);

        // The order matters: "focused" is index 0 and "fan" is index 1, matching the first and
        // second FollowFragment added below.
        titleList.add(this.getResources().getString(R.string.focused));
        titleList.add(this.getResources().getString(R.string.fan));


        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titleList is initialised at its declaration, so after initView this returns 2,
                // one tab per fragment.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Built once per index; the title fades between the normal and selected colours as
                // the pager scrolls onto or off its page.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(FocusActivity.this.getResources().getColor(R.color.c_8e8e93));
                colorTransitionPagerTitleView.setSelectedColor(FocusActivity.this.getResources().getColor(R.color.c_18181d));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                // index is captured as final, so tapping tab i always selects page i; mViewPager
                // was assigned at the top of initView, before any tab can be tapped.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is sized to the title's content rather than stretched over the
                // whole tab cell.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the two in the other direction: pager scroll and page changes drive the
        // indicator's underline and title colours.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        List<Fragment> list = new ArrayList<>();
        Bundle bundle = new Bundle();
        // The two tabs are the user's own following (list_type 1) and fans (2) lists; each
        // FollowFragment reads the type and the user's pk from its arguments.
        bundle.putInt("list_type", 1);
        bundle.putString("pk", ToxManager.getManager().getSelfKey());
        list.add(BaseFragment.newInstance(this, FollowFragment.class, bundle));
        Bundle bundle2 = new Bundle();
        bundle2.putInt("list_type", 2);
        bundle2.putString("pk", ToxManager.getManager().getSelfKey());
        list.add(BaseFragment.newInstance(this, FollowFragment.class, bundle2));

        // Fragments are handed over in list order, so page 0 is the following list and page 1 is
        // the fans list.
        mViewPager.setAdapter(new FocusPagerAdapter(getSupportFragmentManager(), list));

    }


}
