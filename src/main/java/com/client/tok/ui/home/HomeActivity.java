package com.client.tok.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.TokApplication;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.base.BaseFragment;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.tox.State;
import com.client.tok.ui.wallet.detail.Wallet;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.PasscodeUtil;
import com.client.tok.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: a tab for each top-level page and a "more" tab with an entry for each screen
 * that no other screen opens. With a lock passcode set, the lock screen comes first.
 */
public class HomeActivity extends BaseCommonTitleActivity {
    private static final String TAG = "HomeActivity";
    private static final String UI = "com.client.tok.ui.";
    private static final String[] PAGES = {"feed.FeedFragment", "wallet.home.WalletHomeFragment"};
    private static final int[] PAGE_TITLES = {R.string.home_tab_feed, R.string.home_tab_wallet};

    private static final int[] ENTRY_TITLES = {R.string.net_setting, R.string.my_group, R.string.popular_groups,
            R.string.my_report, R.string.my_reported, R.string.home_my_invites, R.string.trade, R.string.payment,
            R.string.focused, R.string.message, R.string.discover, R.string.donate};

    private static Intent[] entries(Context context) {
        return new Intent[]{
                screen(context, "setting.netset.NetSetActivity"),
                screen(context, "group.grouplist.GroupListActivity"),
                screen(context, "group.grouprecommend.GroupRecommendActivity"),
                screen(context, "report.mine.home.ReportHomeActivity").putExtra("my_report_type", 1),
                screen(context, "report.mine.home.ReportHomeActivity").putExtra("my_report_type", 2),
                screen(context, "invite.list.InviteHomeActivity"),
                screen(context, "trade.home.TradeHomeActivity"),
                screen(context, "payaccount.accountlist.AccountListActivity"),
                screen(context, "mine.focus.FocusActivity"),
                screen(context, "mine.message.MessageActivity"),
                screen(context, "discover.empty.DiscoverEmptyActivity"),
                screen(context, "donate.DonateActivity")};
    }

    private static Intent screen(Context context, String cls) {
        return new Intent().setClassName(context, UI + cls);
    }

    @Override
    public int getTitleId() {
        return R.string.app_name;
    }

    @Override
    public boolean isShowBackIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Coming back from a logout (the login page's place): the local user logs in again.
        if (!State.isLoggedIn()) {
            TokApplication.getInstance().startUser();
        }
        setContentView(R.layout.activity_home);
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < PAGES.length; i++) {
            try {
                pages.add(Fragment.instantiate(this, UI + PAGES[i], new Bundle()));
                titles.add(getString(PAGE_TITLES[i]));
            } catch (Fragment.InstantiationException e) {
                LogUtil.e(TAG, "page not in this build: " + PAGES[i]);
            }
        }
        pages.add(new EntryFragment());
        titles.add(getString(R.string.more));
        ViewPager viewPager = $(R.id.id_home_vp);
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), pages, titles));
        TabLayout tabLayout = $(R.id.id_home_tab);
        tabLayout.setupWithViewPager(viewPager);

        if (savedInstanceState == null && PasscodeUtil.hasLockPasscode()) {
            startActivity(screen(this, "passcode.use.UsePasscodeActivity").putExtra("PasscodeAction", 2));
        }
    }

    /**
     * The "more" tab: one row per screen of entries().
     */
    public static class EntryFragment extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_home_entries, container, false);
            LinearLayout list = $(view, R.id.id_home_entries);
            final Intent[] entries = entries(getContext());
            for (int i = 0; i < entries.length; i++) {
                TextView row = (TextView) inflater.inflate(R.layout.item_home_entry, list, false);
                row.setText(ENTRY_TITLES[i]);
                final Intent entry = entries[i];
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(entry);
                    }
                });
                list.addView(row);
            }
            return view;
        }

        /**
         * Trade home lists and sells the coin of the wallet it is given: the Tok wallet (type 1).
         */
        private void open(final Intent entry) {
            if (!entry.getComponent().getClassName().endsWith("TradeHomeActivity")) {
                startActivity(entry);
                return;
            }
            new WalletModel().getWallet(1, new RealCallBack<Wallet>() {
                @Override
                public void onSuccess(Wallet wallet) {
                    if (isAdded()) {
                        startActivity(entry.putExtra("coin_wallet", wallet));
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    ToastUtils.show(errMsg);
                }
            });
        }
    }
}
