/*
 * Sets up the home screen as a ViewPager of three fragments tied to a TabLayout. It starts the
 * local user again if nobody is logged in, and on a fresh start it puts the lock screen in front
 * when a lock passcode exists. The "more" tab is built from two parallel arrays, ENTRY_TITLES and
 * the intents from entries(), and its taps go through open(). Passcode entries go through a choice
 * dialog when a passcode is stored, the trade entry goes through the buy-Tok jump, and every other
 * entry starts directly.
 */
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
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.State;
import com.client.tok.ui.discover.empty.DiscoverEmptyActivity;
import com.client.tok.ui.donate.DonateActivity;
import com.client.tok.ui.feed.FeedFragment;
import com.client.tok.ui.group.grouplist.GroupListActivity;
import com.client.tok.ui.group.grouprecommend.GroupRecommendActivity;
import com.client.tok.ui.invite.list.InviteHomeActivity;
import com.client.tok.ui.mine.focus.FocusActivity;
import com.client.tok.ui.mine.message.MessageActivity;
import com.client.tok.ui.passcode.modify.ModifyPasscodeActivity;
import com.client.tok.ui.passcode.use.UsePasscodeActivity;
import com.client.tok.ui.payaccount.accountlist.AccountListActivity;
import com.client.tok.ui.report.mine.home.ReportHomeActivity;
import com.client.tok.ui.setting.netset.NetSetActivity;
import com.client.tok.ui.trade.home.TradeHomeActivity;
import com.client.tok.ui.wallet.home.WalletHomeFragment;
import com.client.tok.utils.PasscodeUtil;
import com.client.tok.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start screen: a tab for each top-level page and a "more" tab with an entry for each screen
 * that no other screen opens. With a lock passcode set, the lock screen comes first.
 */
public class HomeActivity extends BaseCommonTitleActivity {
    /**
     * The order must match the pages list built in onCreate (feed, wallet, more), because a title
     * is paired with its page by index.
     */
    private static final int[] PAGE_TITLES = {R.string.home_tab_feed, R.string.home_tab_wallet, R.string.more};

    /**
     * Paired with entries() by index, so both must keep the same order. The loop runs over
     * entries.length, so extra titles would be ignored, while fewer titles would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] ENTRY_TITLES = {R.string.net_setting, R.string.my_group, R.string.popular_groups,
            R.string.my_report, R.string.my_reported, R.string.home_my_invites, R.string.trade, R.string.payment,
            R.string.focused, R.string.message, R.string.discover, R.string.donate, R.string.lock_passcode,
            R.string.destroy_passcode};

    /**
     * Builds fresh intents on every call. The two report entries differ only in my_report_type (1
     * and 2), and the two passcode entries only in PasscodeAction (0 for lock, 1 for destroy),
     * which openPasscode reads back.
     */
    private static Intent[] entries(Context context) {
        return new Intent[]{
                new Intent(context, NetSetActivity.class),
                new Intent(context, GroupListActivity.class),
                new Intent(context, GroupRecommendActivity.class),
                new Intent(context, ReportHomeActivity.class).putExtra("my_report_type", 1),
                new Intent(context, ReportHomeActivity.class).putExtra("my_report_type", 2),
                new Intent(context, InviteHomeActivity.class),
                new Intent(context, TradeHomeActivity.class),
                new Intent(context, AccountListActivity.class),
                new Intent(context, FocusActivity.class),
                new Intent(context, MessageActivity.class),
                new Intent(context, DiscoverEmptyActivity.class),
                new Intent(context, DonateActivity.class),
                new Intent(context, ModifyPasscodeActivity.class).putExtra("PasscodeAction", 0),
                new Intent(context, ModifyPasscodeActivity.class).putExtra("PasscodeAction", 1)};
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
        List<Fragment> pages = Arrays.<Fragment>asList(new FeedFragment(), new WalletHomeFragment(), new EntryFragment());
        // Tab titles are built in the same order as pages.
        List<String> titles = new ArrayList<>();
        for (int title : PAGE_TITLES) {
            titles.add(getString(title));
        }
        ViewPager viewPager = $(R.id.id_home_vp);
        // Keeping every page alive off-screen means switching tabs never recreates a fragment, at
        // the cost of holding all three in memory.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), pages, titles));
        TabLayout tabLayout = $(R.id.id_home_tab);
        // setupWithViewPager creates one tab per adapter page, labelled with the adapter's page
        // title, and keeps tab and page selection in sync.
        tabLayout.setupWithViewPager(viewPager);

        // Only on a fresh start, so a rotation or recreation does not show the lock screen again.
        // hasPasscode(true) asks about the lock passcode, the same test openPasscode makes for
        // action 0.
        if (savedInstanceState == null && PasscodeUtil.hasPasscode(true)) {
            // Action 2 is neither an entry action (0, 1) nor one of the derived actions (4 to 7),
            // so the lock screen's action cannot be confused with theirs.
            startActivity(new Intent(this, UsePasscodeActivity.class).putExtra("PasscodeAction", 2));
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
            // The context is available here because onCreateView runs only while the fragment is
            // attached.
            final Intent[] entries = entries(getContext());
            for (int i = 0; i < entries.length; i++) {
                // Inflated with the list as parent but not attached (false), so the layout params
                // come from the list and addView attaches the row exactly once.
                TextView row = (TextView) inflater.inflate(R.layout.item_home_entry, list, false);
                row.setText(ENTRY_TITLES[i]);
                // Copied into a final local on each pass, so every listener keeps its own intent.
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
         * Passcode entries first ask what to do with a stored passcode; trade home lists and sells
         * the coin of the wallet it is given: the Tok wallet, which the buy-Tok jump fetches first.
         */
        private void open(Intent entry) {
            // Entries are told apart by target class name, so both passcode entries take this path
            // and differ only in their extras.
            if (entry.getComponent().getClassName().equals(ModifyPasscodeActivity.class.getName())) {
                openPasscode(entry);
                return;
            }
            // Every entry other than the passcode and trade entries starts exactly as built.
            if (!entry.getComponent().getClassName().equals(TradeHomeActivity.class.getName())) {
                startActivity(entry);
                return;
            }
            // The prepared trade intent is not started. The buy-Tok jump takes its place.
            PageJumpIn.jumpBuyTokPage(getActivity());
        }

        /**
         * The entry sets the lock (action 0) or destroy (1) passcode; with one stored it offers to
         * change (action + 6) or remove (action + 4) it.
         */
        private void openPasscode(final Intent entry) {
            final int action = entry.getIntExtra("PasscodeAction", 0);
            // For the lock entry (action 0) this asks hasPasscode(true), and for the destroy entry
            // (1) hasPasscode(false). With nothing stored, the entry starts directly so that a
            // passcode can be set.
            if (!PasscodeUtil.hasPasscode(action == 0)) {
                startActivity(entry);
                return;
            }
            // No title. The first button is modify and the second is delete.
            DialogFactory.showNormal2ChooseDialog(getActivity(), null, getString(R.string.modify),
                    getString(R.string.delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // new Intent(entry) works on a copy, so the stored entry keeps its
                            // base action if the dialog opens again. The lock entry gives 0+6 = 6
                            // and the destroy entry gives 1+6 = 7.
                            startActivity(new Intent(entry).putExtra("PasscodeAction", action + 6));
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The lock entry gives 0+4 = 4 and the destroy entry gives 1+4 = 5.
                            // The sets 4-5, 6-7 and 0-2 do not overlap, so each action number
                            // means one thing.
                            startActivity(new Intent(entry).putExtra("PasscodeAction", action + 4));
                        }
                    });
        }
    }
}
