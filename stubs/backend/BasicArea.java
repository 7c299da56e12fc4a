/*
 * Part of the stand-in for the app's backend, which cannot be had here: the basic service
 * (version check, net config).
 */
package backend;

import com.client.tok.utils.NetUtils;
import com.google.protobuf.ByteString;

import im.tox.proto.Offline;
import im.tox.proto.Response;

import java.util.HashMap;
import java.util.Map;

final class BasicArea {
    /** Highest version code each package has reported: the newest version this server knows of. */
    private final Map<String, Integer> versions = new HashMap<>();

    BasicArea(Backend b) {
        b.on(121, this::versionInfo);
        // the URLs NetUtils makes from the same setting
        b.on(122, (call, res) -> res.setNetConfigRes(Response.NetConfigRes.newBuilder()
                .setChatUrl(NetUtils.dynamicWsToday("chat"))
                .setBasicUrl(NetUtils.dynamicUrlToday("basic"))
                .setGroupUrl(NetUtils.dynamicUrlToday("group"))
                .setOrderUrl(NetUtils.dynamicUrlToday("order"))
                .setUsrUrl(NetUtils.dynamicUrlToday("usr"))
                .setWalletUrl(NetUtils.dynamicUrlToday("wallet"))
                .setFileUrl(NetUtils.dynamicUrlToday("file"))));
    }

    /** 121: the newest version reported for the package; no download is served, so no update is forced. */
    private void versionInfo(Backend.Call call, Response.DataRes.Builder res) {
        Offline.VersionInfoReq req = call.data.getVersionInfoReq();
        String pkg = req.getPackageName().toStringUtf8();
        int code = Math.max(req.getVersionCode(), versions.getOrDefault(pkg, 0));
        versions.put(pkg, code);
        // 30101 reads 3.1.1
        String name = code / 10000 + "." + code / 100 % 100 + "." + code % 100;
        res.setVersionInfoRes(Offline.VersionInfoRes.newBuilder()
                .setVersionCode(code)
                .setVersion(ByteString.copyFromUtf8(name))
                .setUpdateType(0));
    }
}
