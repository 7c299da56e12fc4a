/*
 * Builds and caches Retrofit ApiService instances on OkHttp clients, one per backend base URL. The
 * URLs come from a NetUrlConfig read once from the user repository or, when it is absent or has an
 * empty URL, assembled from per-service prefixes through getUrl. Lazy static getters for wallet,
 * group, order, basic, usr, file and chat read that shared config and lock on ApiManager.class.
 * clear() drops every cached service, the chat URL and the config, so the next getter rebuilds
 * from fresh values. Upload and download services are built anew on each call, with file-length
 * timeouts and a progress interceptor for the given listener.
 */
package com.client.tok.net.http;

import com.client.tok.AppConfig;
import com.client.tok.bean.NetUrlConfig;
import com.client.tok.tox.State;
import com.client.tok.ui.about.aboutus.ConfigModel;
import com.client.tok.ui.file.download.DownloadProgressBody;
import com.client.tok.ui.file.download.DownloadProgressListener;
import com.client.tok.ui.file.upload.UploadProgressBody;
import com.client.tok.ui.file.upload.UploadProgressListener;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.NetUtils;
import com.client.tok.utils.SystemUtils;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private static String TAG = ApiManager.class.getSimpleName();


    /**
     * The resolved URL set read by every fixed getter; null until getNetConfig first runs and
     * again after clear().
     */
    private static NetUrlConfig sNetConfig;

    /**
     * Prefixes that getUrl joins to the domain in test mode or hands to NetUtils otherwise; only
     * PRE_CHAT gets the wss scheme or the WebSocket helper.
     */
    private static String PRE_WALLET = "wallet";
    private static String PRE_USR = "usr";
    private static String PRE_BASIC = "basic";
    private static String PRE_ORDER = "order";
    private static String PRE_GROUP = "group";
    private static String PRE_FILE = "file";
    private static String PRE_CHAT = "chat";


    /**
     * Values in milliseconds for ordinary calls: 15 s to connect, 60 s to read and 15 s to write.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 60 * 1000;
    private static final int WRITE_TIMEOUT = 15 * 1000;


    /**
     * File clients get 300000 ms, five minutes, for both read and write, while the connect timeout
     * stays at 15 s.
     */
    private static final int FILE_WRITE_TIMEOUT = 300000;
    private static final int FILE_READ_TIMEOUT = 300000;

    /**
     * In test-domain mode every user gets the shared basic URL; otherwise NetUtils derives one
     * from userId and the basic prefix. The service comes from the per-URL cache, not from the
     * sApiBasic singleton.
     */
    public static ApiService getApiBasicDynamic(long userId) {
        String url;
        if (AppConfig.domainTest()) {
            url = getUrl(PRE_BASIC);
        } else {
            url = NetUtils.dynamicUrl(userId, PRE_BASIC);
        }
        return getApiService(url);
    }


    /**
     * Keyed by the exact base URL string; created on first use and set back to null by clear().
     */
    private static HashMap<String, ApiService> dynamicService;

    /**
     * Returns the cached service for baseUrl or builds and stores one, so calls with the same
     * string share one client. Strings that differ even by a trailing slash get separate entries.
     */
    public static ApiService getApiService(String baseUrl) {
        if (dynamicService == null) {
            dynamicService = new HashMap<>();
        }
        ApiService service = dynamicService.get(baseUrl);
        if (service == null) {
            service = ApiManager.createService(ApiService.class, baseUrl);
            dynamicService.put(baseUrl, service);
        }
        return service;
    }

    /**
     * Synchronized so that concurrent first callers resolve the config only once. Static
     * synchronized methods and the synchronized (ApiManager.class) blocks below use the same
     * monitor.
     */
    private static synchronized NetUrlConfig getNetConfig() {

        if (sNetConfig == null) {
            sNetConfig = State.userRepo().getNetConfig();
            // Used when nothing is stored or hasEmptyUrl reports a gap. It starts a ConfigModel
            // request stamped with the current time, then fills all seven URLs locally through
            // getUrl, and that local config is what this call returns.
            if (sNetConfig == null || sNetConfig.hasEmptyUrl()) {
                ConfigModel model = new ConfigModel();
                model.getNetUrlConfig(SystemUtils.getCurrentTimes());
                sNetConfig = new NetUrlConfig();
                sNetConfig.setChatUrl(getUrl(PRE_CHAT));
                sNetConfig.setWalletUrl(getUrl(PRE_WALLET));
                sNetConfig.setUsrUrl(getUrl(PRE_USR));
                sNetConfig.setBasicUrl(getUrl(PRE_BASIC));
                sNetConfig.setOrderUrl(getUrl(PRE_ORDER));
                sNetConfig.setGroupUrl(getUrl(PRE_GROUP));
                sNetConfig.setFileUrl(getUrl(PRE_FILE));
            }
        }

        return sNetConfig;
    }

    /**
     * Built from the shared config on every call, so it follows a reload after clear(); the
     * trailing slash lets callers append a name directly.
     */
    public static String getFileShowPath() {
        return getNetConfig().getFileUrl() + "/downloadNocheck/";
    }

    private static String getUrl(String pre) {
        String baseUrl;
        if (AppConfig.domainTest()) {
            if (PRE_CHAT.equals(pre)) {
                baseUrl = "wss://" + pre + "-" + AppConfig.domain();
            } else {
                baseUrl = "https://" + pre + "-" + AppConfig.domain();
            }
        } else {
            if (PRE_CHAT.equals(pre)) {
                baseUrl = NetUtils.dynamicWsToday(pre);
            } else {
                baseUrl = NetUtils.dynamicUrlToday(pre);
            }

        }
        LogUtil.i(TAG, "getUrl:" + baseUrl);
        return baseUrl;
    }


    /**
     * One singleton per backend, each created from the matching sNetConfig URL on first use and
     * kept until clear().
     */
    private static ApiService sApiWallet;
    private static ApiService sApiGroup;
    private static ApiService sApiOrder;
    private static ApiService sApiBasic;
    private static ApiService sApiUsr;
    private static String sChatUrl;
    private static ApiService sApiFile;


    /**
     * Double-checked on ApiManager.class: the outer null check skips locking once the service is
     * set, and the inner check stops two threads that both saw null from each building a service.
     */
    public static ApiService getApiWallet() {
        if (sApiWallet == null) {
            synchronized (ApiManager.class) {
                if (sApiWallet == null) {
                    sApiWallet = createService(ApiService.class, getNetConfig().getWalletUrl());
                }
            }
        }
        return sApiWallet;
    }


    public static ApiService getApiGroup() {
        if (sApiGroup == null) {
            synchronized (ApiManager.class) {
                if (sApiGroup == null) {
                    sApiGroup = createService(ApiService.class, getNetConfig().getGroupUrl());
                }
            }
        }
        return sApiGroup;
    }


    public static ApiService getApiOrder() {
        if (sApiOrder == null) {
            synchronized (ApiManager.class) {
                if (sApiOrder == null) {
                    sApiOrder = createService(ApiService.class, getNetConfig().getOrderUrl());
                }
            }
        }
        return sApiOrder;
    }


    public static ApiService getApiBasic() {
        if (sApiBasic == null) {
            synchronized (ApiManager.class) {
                if (sApiBasic == null) {
                    sApiBasic = createService(ApiService.class, getNetConfig().getBasicUrl());
                }
            }
        }
        return sApiBasic;
    }


    public static ApiService getApiUsr() {
        if (sApiUsr == null) {
            synchronized (ApiManager.class) {
                if (sApiUsr == null) {
                    sApiUsr = createService(ApiService.class, getNetConfig().getUsrUrl());
                }
            }
        }
        return sApiUsr;
    }


    /**
     * For chat only the URL string is cached and no ApiService is built, because getUrl gives the
     * chat prefix a WebSocket address.
     */
    public static String getChatUrl() {
        if (sChatUrl == null) {
            synchronized (ApiManager.class) {
                if (sChatUrl == null) {
                    sChatUrl = getNetConfig().getChatUrl();
                }
            }
        }
        return sChatUrl;
    }


    public static ApiService getApiFile() {
        if (sApiFile == null) {
            synchronized (ApiManager.class) {
                if (sApiFile == null) {
                    sApiFile = createService(ApiService.class, getNetConfig().getFileUrl());
                }
            }
        }
        return sApiFile;

    }


    /**
     * A new client is built on each call because its interceptor is bound to this listener; it
     * uses the file base URL and file timeouts.
     */
    public static ApiService uploadService(UploadProgressListener listener) {
        Retrofit.Builder builder = createBuilder(getNetConfig().getFileUrl());
        OkHttpClient.Builder httpBuilder = createOkHttpBuilder(true);
        addUploadListener(httpBuilder, listener);
        OkHttpClient httpClient = httpBuilder.build();
        Retrofit retrofit = builder.client(httpClient).build();
        ApiService service = retrofit.create(ApiService.class);
        return service;
    }

    /**
     * A null listener adds no interceptor, so the service still works without progress reporting.
     */
    private static void addUploadListener(OkHttpClient.Builder httpBuilder, UploadProgressListener listener) {
        if (httpBuilder == null || listener == null) {
            return;
        }
        httpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Swaps the body for an UploadProgressBody that wraps the original and the
                // listener, keeping the method and the other request fields.
                Request progressRequest = request.newBuilder()
                        .method(request.method(), new UploadProgressBody(request.body(), listener))
                        .build();
                return chain.proceed(progressRequest);
            }
        });

    }

    /**
     * Same pattern as uploadService, but the interceptor wraps the response body rather than the
     * request body.
     */
    public static ApiService downloadService(DownloadProgressListener listener) {
        Retrofit.Builder builder = createBuilder(getNetConfig().getFileUrl());
        OkHttpClient.Builder httpBuilder = createOkHttpBuilder(true);
        addDownloadListener(httpBuilder, listener);
        return builder.client(httpBuilder.build()).build().create(ApiService.class);
    }

    /**
     * Unlike addUploadListener, this skips only a null builder; a null listener is still passed
     * into DownloadProgressBody.
     */
    private static void addDownloadListener(OkHttpClient.Builder httpBuilder, final DownloadProgressListener listener) {
        if (httpBuilder != null) {
            httpBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    //拦截
                    Response originalResponse = chain.proceed(chain.request());
                    //包装响应体并返回
                    return originalResponse.newBuilder()
                            .body(new DownloadProgressBody(originalResponse.body(), listener))
                            .build();
                }
            });
        }
    }

    /**
     * 清空所有 service 对象
     */
    public static synchronized void clear() {
        // Nulling sNetConfig as well makes the next getter reload URLs from the user repository
        // instead of reusing the previous set.
        sApiWallet = null;
        sApiGroup = null;
        sApiOrder = null;
        sApiBasic = null;
        sApiUsr = null;
        sChatUrl = null;
        sNetConfig = null;
        sApiFile = null;
        if (dynamicService != null) {
            dynamicService.clear();
            dynamicService = null;
        }
    }

    /**
     * Uses ordinary timeouts and a new OkHttp client, so each cached service owns its own client
     * and connection pool.
     */
    private static <S> S createService(Class<S> serviceClass, String baseUrl) {
        Retrofit.Builder builder = createBuilder(baseUrl);
        builder.baseUrl(baseUrl);
        OkHttpClient.Builder httpBuilder = createOkHttpBuilder(false);
        OkHttpClient httpClient = httpBuilder.build();
        builder.client(httpClient);
        return builder.build().create(serviceClass);
    }


    /**
     * The common Retrofit setup: Gson converts bodies and the RxJava2 adapter lets ApiService
     * methods return Rx types.
     */
    private static Retrofit.Builder createBuilder(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return builder;
    }

    /**
     * Same settings as createOkHttpBuilder, except the TLS context is seeded with an explicit
     * SecureRandom.
     */
    public static OkHttpClient.Builder createOkHttpBuilder2(boolean isFile) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SSLContext sslContext;
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Initialising the factory with a null KeyStore selects the system default trust
            // store, and the first manager it returns is used.
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        //设置写入超时时间
        builder.writeTimeout(isFile ? FILE_WRITE_TIMEOUT : WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(isFile ? FILE_READ_TIMEOUT : READ_TIMEOUT, TimeUnit.MILLISECONDS);


        if (AppConfig.logDebug()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            //打印请求和响应
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.interceptors().add(loggingInterceptor);
        }

        return builder;
    }

    public static OkHttpClient.Builder createOkHttpBuilder(boolean isFile) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        SSLContext sslContext = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom makes SSLContext fall back to its default source of randomness.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The connect timeout is the same for file and ordinary clients; only write and read
        // switch on isFile.
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        //设置写入超时时间
        builder.writeTimeout(isFile ? FILE_WRITE_TIMEOUT : WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(isFile ? FILE_READ_TIMEOUT : READ_TIMEOUT, TimeUnit.MILLISECONDS);

        // The body-level logger is added before any progress interceptor, so for upload and
        // download clients it runs first in the chain.
        if (AppConfig.logDebug()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            //打印请求和响应
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.interceptors().add(loggingInterceptor);
        }
        return builder;
    }



}
