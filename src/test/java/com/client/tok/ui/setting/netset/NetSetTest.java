package com.client.tok.ui.setting.netset;

import static com.client.tok.TestEnv.idle;
import static com.client.tok.TestEnv.text;
import static com.client.tok.TestEnv.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.client.tok.R;
import com.client.tok.bean.BootNode;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.db.repository.UserRepository;
import com.client.tok.service.ServiceManager;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.setting.netset.bootnode.BootNodeActivity;
import com.client.tok.ui.setting.netset.proxy.NetProxyActivity;
import com.client.tok.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import im.tox.tox4j.impl.jni.ToxCoreImpl;

/**
 * Proxies and boot nodes through the network settings screens and the user repository.
 * A local server socket stands for a reachable proxy or node.
 */
@RunWith(RobolectricTestRunner.class)
public class NetSetTest {
    /**
     * A 64-character hex key in uppercase; addBootNode types it in lowercase and expects this form
     * to be stored.
     */
    private static final String PK = "AB12CD34EF56AB12CD34EF56AB12CD34EF56AB12CD34EF56AB12CD34EF56AB12";
    private ServerSocket mReachable;
    private UserRepository repo;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick any free port, which port() then reads back.
        mReachable = new ServerSocket(0);
        repo = State.userRepo();
        // Leftovers from earlier tests are removed so that tests can read row 0 and assert list
        // sizes of 1.
        for (ProxyInfo proxy : repo.getAllProxy()) repo.delProxy(proxy.getId());
        // Only type 2 nodes are cleared, the type storedNode writes and getBootNode(2) returns.
        for (BootNode node : repo.getBootNode(2)) repo.delBootNode(node.getId());
    }

    @After
    public void tearDown() throws Exception {
        // The port is freed after each test; the next test opens a new socket.
        mReachable.close();
    }

    private String port() {
        return String.valueOf(mReachable.getLocalPort());
    }

    private static <T extends Activity> T open(Class<T> cls, long dbId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("db_id", dbId);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(20, 50);
        return activity;
    }

    /** Taps the title menu ("done"), which must be enabled. */
    private static void done(Activity activity) throws InterruptedException {
        View menu = activity.findViewById(R.id.id_title_menu_tv);
        // A disabled menu means the form was not accepted, and the test fails here rather than on
        // a missing record later.
        assertTrue(menu.isEnabled());
        menu.performClick();
        // Finishing is the editor's sign that it saved.
        assertTrue(activity.isFinishing());
        idle(20, 50);
    }

    /** Row i of a list of the net settings screen, laid out. */
    private static View row(Activity activity, int listId, int i) {
        RecyclerView list = activity.findViewById(listId);
        // The list is measured 1080 wide and at most 4000 high and laid out by hand so its rows
        // are bound; a position that was not bound makes findViewHolderForAdapterPosition return
        // null and the call fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Long-press menu of a row: option 0 edit, 1 delete. */
    private static void longPressOption(View row, int option) throws InterruptedException {
        row.performLongClick();
        // The options are the children of the latest dialog's content layout, in menu order.
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_content_layout);
        options.getChildAt(option).performClick();
        idle(20, 50);
    }

    /** id 0: a new id. */
    private ProxyInfo storedProxy(String server, String port, long id) {
        ProxyInfo proxy = new ProxyInfo();
        proxy.setId(id);
        proxy.setType("SOCKS5");
        proxy.setServer(server);
        proxy.setPort(port);
        // The id addProxy returns replaces the one passed in, so the returned object always
        // carries the stored id.
        proxy.setId(repo.addProxy(proxy));
        return proxy;
    }

    /**
     * A given id lets a test store a node under the same id as a proxy, so edits of one kind can
     * be shown to leave the other alone.
     */
    private BootNode storedNode(String ip, int port, long id) {
        BootNode node = new BootNode();
        node.setId(id);
        node.setIpv4(ip);
        node.setPort(port);
        node.setPublicKey(PK);
        node.setSupportUdp(true);
        node.setNodeType(2);
        // As with proxies, the stored id from addBootNode replaces the requested one.
        node.setId(repo.addBootNode(node));
        return node;
    }

    /** Waits for a background check to store its result. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of idling; if the condition never holds, the final assert fails the
        // test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle(20, 50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A new proxy is stored, checked (reachable: 3) and listed with its address. */
    @Test
    public void addProxy() throws Exception {
        // db_id 0 opens an empty editor for a new proxy.
        NetProxyActivity editor = open(NetProxyActivity.class, 0);
        type(editor, R.id.id_proxy_server_et, "127.0.0.1");
        type(editor, R.id.id_proxy_port_et, port());
        done(editor);
        List<ProxyInfo> all = repo.getAllProxy();
        assertEquals(1, all.size());
        // No type is entered, so SOCKS5 is the value the editor stores on its own.
        assertEquals("SOCKS5", all.get(0).getType());
        long id = all.get(0).getId();
        // The check runs after done() and ends in 3 because the typed port is the open local
        // socket.
        waitFor(() -> repo.getProxy(id).getConnect() == 3);

        NetSetActivity netSet = open(NetSetActivity.class, 0);
        // A freshly opened settings screen lists the stored proxy as server:port.
        assertEquals("127.0.0.1:" + port(), text(row(netSet, R.id.id_net_set_proxy_rv, 0), R.id.id_server_port_tv));
    }

    /** Editing a proxy replaces it (no duplicate) and leaves the boot node with its id. */
    @Test
    public void editProxy() throws Exception {
        ProxyInfo proxy = storedProxy("127.0.0.1", "1", 0);
        // The node is stored under the proxy's id on purpose, so the proxy edit can be shown not
        // to touch it.
        BootNode node = storedNode("127.0.0.2", 33445, proxy.getId());
        NetSetActivity netSet = open(NetSetActivity.class, 0);
        // Option 0 is edit; the started intent must carry the proxy's db_id, and the editor is
        // then opened with that id directly.
        longPressOption(row(netSet, R.id.id_net_set_proxy_rv, 0), 0);
        Intent edit = shadowOf(netSet).getNextStartedActivity();
        assertEquals(proxy.getId(), edit.getLongExtra("db_id", 0));

        NetProxyActivity editor = open(NetProxyActivity.class, proxy.getId());
        // The editor loads the stored port before the test overwrites it.
        assertEquals("1", ((EditText) editor.findViewById(R.id.id_proxy_port_et)).getText().toString());
        type(editor, R.id.id_proxy_port_et, port());
        done(editor);
        List<ProxyInfo> all = repo.getAllProxy();
        // Still one proxy after saving: the edit replaced the entry under its id instead of adding
        // another.
        assertEquals(1, all.size());
        assertEquals(port(), all.get(0).getPort());
        assertNotNull(repo.getBootNode(node.getId()));
    }

    /** Long-press, delete removes the proxy. */
    @Test
    public void deleteProxy() throws Exception {
        storedProxy("127.0.0.1", port(), 0);
        NetSetActivity netSet = open(NetSetActivity.class, 0);
        longPressOption(row(netSet, R.id.id_net_set_proxy_rv, 0), 1);
        assertTrue(repo.getAllProxy().isEmpty());
    }

    /** Tapping a proxy turns proxies on, makes it the one in use and checks it. */
    @Test
    public void selectProxy() throws Exception {
        // Another proxy is in use first, so the tap has to move the in-use flag rather than set it
        // on a list with none.
        ProxyInfo other = storedProxy("127.0.0.2", "1", 0);
        repo.setInUseProxy(other.getId());
        ProxyInfo proxy = storedProxy("127.0.0.1", port(), 0);
        NetSetActivity netSet = open(NetSetActivity.class, 0);
        View row = row(netSet, R.id.id_net_set_proxy_rv, 0);
        // The two proxies' list order is not fixed, so the row showing the reachable address is
        // chosen by its text.
        if (!text(row, R.id.id_server_port_tv).equals("127.0.0.1:" + port())) {
            row = row(netSet, R.id.id_net_set_proxy_rv, 1);
        }
        row.performClick();
        assertTrue(PreferenceUtils.getProxy());
        waitFor(() -> repo.getProxy(proxy.getId()).getConnect() == 3);
        assertTrue(repo.getProxy(proxy.getId()).isInUse());
        assertFalse(repo.getProxy(other.getId()).isInUse());
    }

    /** A new UDP boot node is stored as a user node, checked (3) and listed. */
    @Test
    public void addBootNode() throws Exception {
        BootNodeActivity editor = open(BootNodeActivity.class, 0);
        type(editor, R.id.id_node_address_et, "127.0.0.1");
        type(editor, R.id.id_node_port_et, port());
        // Typed in lowercase to show the stored key ends up in the form of PK.
        type(editor, R.id.id_node_pk_et, PK.toLowerCase());
        done(editor);
        List<BootNode> all = repo.getBootNode(2);
        assertEquals(1, all.size());
        BootNode node = all.get(0);
        // UDP is on for a new node without the test touching it.
        assertTrue(node.isSupportUdp());
        assertEquals(mReachable.getLocalPort(), node.getPort());
        assertEquals(PK, node.getPublicKey());
        waitFor(() -> repo.getBootNode(node.getId()).getConnect() == 3);

        NetSetActivity netSet = open(NetSetActivity.class, 0);
        assertEquals("127.0.0.1:" + port(), text(row(netSet, R.id.id_net_set_node_rv, 0), R.id.id_server_port_tv));
    }

    /** Editing a node to TCP keeps the typed port; the proxy with its id is untouched. */
    @Test
    public void editBootNode() throws Exception {
        BootNode node = storedNode("127.0.0.1", 1, 0);
        ProxyInfo proxy = storedProxy("127.0.0.2", "1", node.getId());
        // The proxy shares the node's id and has state 2 set by hand; still reading 2 after the
        // edit shows the node's check did not write to the proxy.
        repo.setProxyConnect(proxy.getId(), 2);
        BootNodeActivity editor = open(BootNodeActivity.class, node.getId());
        // Switching to TCP makes the typed port the node's first TCP port.
        editor.findViewById(R.id.id_node_tcp_iiv).performClick();
        type(editor, R.id.id_node_port_et, port());
        done(editor);
        List<BootNode> all = repo.getBootNode(2);
        assertEquals(1, all.size());
        BootNode edited = all.get(0);
        assertTrue(edited.isSupportTcp());
        assertEquals(mReachable.getLocalPort(), edited.getTcpPorts()[0]);
        waitFor(() -> repo.getBootNode(edited.getId()).getConnect() == 3);
        assertEquals(2, repo.getProxy(proxy.getId()).getConnect());
    }

    /** Long-press, delete removes the node. */
    @Test
    public void deleteBootNode() throws Exception {
        BootNode node = storedNode("127.0.0.1", 1, 0);
        NetSetActivity netSet = open(NetSetActivity.class, 0);
        longPressOption(row(netSet, R.id.id_net_set_node_rv, 0), 1);
        assertNull(repo.getBootNode(node.getId()));
    }

    /** Tapping a node turns boot nodes on and checks it (reachable: 3). */
    @Test
    public void selectBootNode() throws Exception {
        // Stored with the reachable port so the check started by the tap ends in 3.
        BootNode node = storedNode("127.0.0.1", mReachable.getLocalPort(), 0);
        NetSetActivity netSet = open(NetSetActivity.class, 0);
        row(netSet, R.id.id_net_set_node_rv, 0).performClick();
        assertTrue(PreferenceUtils.getBootNode());
        waitFor(() -> repo.getBootNode(node.getId()).getConnect() == 3);
    }

    /** The account's core, started again, has UDP off, the proxy in use and the user's node. */
    @Test
    public void settingsReachCore() throws Exception {
        storedProxy("127.0.0.1", port(), 0);
        storedNode("127.0.0.3", 33445, 0);
        NetSetActivity netSet = open(NetSetActivity.class, 0);
        // The UDP and boot node toggles are clicked so UDP ends off and boot nodes are used, as
        // the core's fields confirm below.
        netSet.findViewById(R.id.id_net_set_udp_iiv).findViewById(R.id.id_info_item_tb).performClick();
        netSet.findViewById(R.id.id_net_set_node_iiv).findViewById(R.id.id_info_item_tb).performClick();
        // Tapping the only proxy puts it in use and turns proxies on.
        row(netSet, R.id.id_net_set_proxy_rv, 0).performClick();
        // Restarting the service builds a new core from the stored settings.
        ServiceManager.stopToxService();
        ServiceManager.startToxService();

        // The core is read through reflection from toxBase's private mCore field, and its
        // udpEnabled, proxy and bootstrapNodes fields are compared with the settings.
        Field field = ToxManager.getManager().toxBase.getClass().getDeclaredField("mCore");
        field.setAccessible(true);
        ToxCoreImpl core = (ToxCoreImpl) field.get(ToxManager.getManager().toxBase);
        assertFalse(core.udpEnabled);
        assertEquals("SOCKS5 127.0.0.1:" + port(), core.proxyType + " " + core.proxyHost + ":" + core.proxyPort);
        // Only the node stored by this test is in the bootstrap list.
        assertEquals(Arrays.asList("127.0.0.3:33445"), core.bootstrapNodes);
    }
}
