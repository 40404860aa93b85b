/*
 * Bootstraps the app process. attachBaseContext loads an optional proxy IApplicationListener named
 * in the SDK config, and onCreate and onConfigurationChanged forward to that proxy. onCreate then
 * runs onCreateBase, which sets a logging StrictMode policy, caches the application context, and
 * initializes RequestManager, the image loader and the screen size. Static fields hold
 * process-wide state that other code reads through the static getters: the context, the current
 * activity, the handler, and the host, port and params values.
 */
package com.selmelix.lib.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.StrictMode;
import android.view.WindowManager;

import java.util.Properties;

import com.selmelix.lib.MidouClient;
import com.selmelix.lib.MidouHandler;
import com.selmelix.lib.RequestManager;
import com.selmelix.lib.SystemSession;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MXApplication extends Application {
    /**
     * Set once in onCreateBase, so getContext returns null until the Application has been created.
     */
    private static Context mContext;
    private static Activity mCurActivity;
    private static MidouHandler mHandler;

    /**
     * Stays null when the config names no proxy or the named class cannot be instantiated; every
     * hook checks for null before forwarding.
     */
    private IApplicationListener listener = null;
    private static final String PROXY_NAME = "MX_APPLICATION_PROXY_NAME";
    private static final String DEFAULT_PKG_NAME = "com.selmelix.lib.sdk";

    private static ImageLoader imageLoader;
    private static DisplayImageOptions options;

    private static String host;
    public static String getHost() {
        return host;
    }

    public static void setHost(String host) {
        MXApplication.host = host;
    }

    private static String port;
    public static String getPort() {
        return port;
    }

    public static void setPort(String port) {
        MXApplication.port = port;
    }

    public static String getParams_2() {
        return params;
    }

    public static void setParams(String params) {
        MXApplication.params = params;
    }

    private static String params;

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener already exists here, because Android calls attachBaseContext before
        // onCreate. The proxy therefore sees its create hook before this class runs its own setup.
        if (listener != null) {
            listener.onProxyCreate();
        }
        onCreateBase();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The proxy is resolved at attach time so that it can receive the base context before any
        // other callback.
        listener = initProxyApplication();
        if (listener != null) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Reads MX_APPLICATION_PROXY_NAME; a name that starts with "." is resolved under the default
     * package, so ".Foo" becomes "com.selmelix.lib.sdk.Foo".
     */
    private IApplicationListener initProxyApplication() {
        // Returns null when the key is absent; reflection failures are printed and also yield
        // null. A class that does not implement IApplicationListener would instead throw
        // ClassCastException from the cast, because that exception is not caught.
        Properties sdkConfig = ComponentFactory.getInstance().getSDKConfigData(
                this);
        String proxyAppName = sdkConfig.getProperty(PROXY_NAME);
        if (proxyAppName == null) {
            return null;
        }
        if (proxyAppName.startsWith(".")) {
            proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
        }
        IApplicationListener listener = null;
        try {
            Class<?> clazz = Class.forName(proxyAppName);
            // newInstance needs an accessible no-argument constructor, otherwise
            // InstantiationException or IllegalAccessException is raised.
            listener = (IApplicationListener) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return listener;
    }

    public void onCreateBase() {
        // The policy only logs disk and network access on the main thread. It never crashes the
        // app.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        super.onCreate();
        // The null check keeps the first context if onCreateBase runs more than once.
        if (mContext == null)
            mContext = getApplicationContext();
        // The application context must be cached first, because the next three steps read it
        // through getContext.
        RequestManager.init(getContext());
        initImageLoader(getContext());
        initScreenHAW();
    }

    /**
     * 退出应用程序 清空堆栈信息
     */
    public static void exit() {
        // Cancels all of the app's notifications and then kills its own process. The call never
        // returns normally.
        NotificationManager notificationManager = (NotificationManager) getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        android.os.Process.killProcess(android.os.Process.myPid());

        System.exit(1);

    }

    public static Context getContext() {
        return mContext;
    }

    public static Activity getCurActivity() {
        return mCurActivity;
    }

    public static void setCurActivity(Activity activity) {
        mCurActivity = activity;
    }

    public static MidouHandler getMidouHandler() {
        // Lazily caches the MidouHandler singleton on first use.
        if (mHandler == null) {
            mHandler = MidouHandler.getInstance();
        }
        return mHandler;
    }

    private void initImageLoader(Context context) {
        // Loader threads run two priority levels below normal. The memory cache is an LRU of 2 MB
        // (2 * 1024 * 1024 = 2,097,152 bytes) that keeps one size per image. The disc cache is 10
        // MB, with MD5-hashed file names. LIFO order loads the most recently requested image
        // first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .discCacheSize(10 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        ImageLoader.getInstance().init(config);
    }

    public static ImageLoader getImageLoader() {
        // Returns the same singleton that initImageLoader configured; it is only usable after
        // onCreateBase has run.
        if (imageLoader == null)
            imageLoader = ImageLoader.getInstance();
        return imageLoader;
    }

    public static boolean isOfficialLaunch() {
        // True only when MidouClient's server URL equals this exact string. Any difference in
        // scheme, port or path makes it false.
        return MidouClient.getInstance().getServerUrl().equals("http://www.gameserver.example:8080/game-server-center/domainNameDynamicServlet");
    }

    /**
     * 屏幕高度
     */
    public void initScreenHAW() {
        // 设置显示屏宽高
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's size in pixels at startup and stores it in SystemSession.
        // Later rotations do not update these values.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        SystemSession.setScreenHeight(height);
        SystemSession.setScreenWidth(width);
    }
}
