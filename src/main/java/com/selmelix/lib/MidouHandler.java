/*
 * Process-wide Handler that fans each incoming Message out to every registered session listener.
 * The three negative what codes for close, connect and timeout map to the matching lifecycle
 * callbacks. Any other code, NOT_BANG_USER included, goes to onSessionMessage together with
 * msg.obj. Listeners are kept in registration order without duplicates, and handleMessage runs
 * synchronized on the single instance.
 */
package com.selmelix.lib;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selmelix.lib.sdk.MXApplication;

import java.util.ArrayList;

public class MidouHandler extends Handler {

    /**
     * These negative codes are taken as lifecycle events in handleMessage, so a data message must
     * use a different what to reach onSessionMessage.
     */
    public static final int SESSION_CLOSE = -1;
    public static final int SESSION_CONNECT = -2;
    public static final int SESSION_TIMEOUT = -3;
    public static final int NOT_BANG_USER = -4;

    private static MidouHandler midouHandler;
    private final String TAG = "MidouHandler.TAG";
    /**
     * 心跳超时计时器
     */
    private CountDownTimer mMessagerTimerOut;

    /**
     * 监听列表
     */
    private ArrayList<OnMidouSessionListener> mSessionListeners;
    /**
     * 账号 是否是登陆冲突
     */
    private boolean isLoginConflict = false;

    /**
     * 构造函数
     */
    private MidouHandler() {
        mSessionListeners = new ArrayList<MidouHandler.OnMidouSessionListener>();
    }

    /**
     * 返回Handler的唯一实例
     */
    public synchronized static MidouHandler getInstance() {
        // The no-argument Handler constructor binds the instance to the Looper of the thread that
        // makes the first call, so that thread must have one; later calls from any thread reuse
        // it.
        if (midouHandler == null) {
            midouHandler = new MidouHandler();
        }
        return midouHandler;
    }

    /**
     * 是否连接本地服务
     */
    public boolean isConnectLocalSvs() {
        return MidouClient.getInstance().isConnectLocalSvs();
    }

    /**
     * 添加监听
     */
    public void addOnMidouSessionListener(OnMidouSessionListener listener) {
        if (mSessionListeners == null) {
            mSessionListeners = new ArrayList<MidouHandler.OnMidouSessionListener>();
        }
        // contains uses equals, so registering the same listener twice keeps a single entry and
        // one callback per message.
        if (!mSessionListeners.contains(listener)) {
            mSessionListeners.add(listener);
        }
    }

    /**
     * 移除监听
     */
    public void removeMidouReceivedListener(OnMidouSessionListener listener) {
        if (mSessionListeners != null && mSessionListeners.contains(listener)) {
            mSessionListeners.remove(listener);
        }
    }

    @Override
    public synchronized void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (mSessionListeners != null) {
            for (OnMidouSessionListener listener : mSessionListeners) {
                // Callbacks run in registration order; a listener that adds or removes listeners
                // during its callback would make the ArrayList iterator throw
                // ConcurrentModificationException.
                switch (msg.what) {
                case SESSION_CLOSE:
                    listener.onSessionClosed();
                    break;
                case SESSION_CONNECT:
                    listener.onSessionConnect();
                    break;
                case SESSION_TIMEOUT:
                    listener.onSessionTimeout();
                    break;
                default:
                    listener.onSessionMessage(msg.what, msg.obj);
                }
            }
        }
    }

    /**
     * 接收消息监听
     * 服务器通过不同消息类型，分别将消息顺序通过Handler 过程，通知前端用户
     */
    public interface OnMidouSessionListener {
        /**
         * 根据传入的 args ,可以拆分项目里面的不同功能
         */
        void onSessionMessageByInternal(int result, Object args);

        /**
         * 供本地所有可以收到的服务器参数回调
         */
        void onSessionMessageByPlatform(int result, Object args);

        /**
         * 会话建立
         */
        void onSessionConnect();

        /**
         * 会话超时
         */
        void onSessionTimeout();

        /**
         * 运行中服务器发过来的,与本地定义的Internal相同的
         */
        void onSessionMessage(int msgType, Object msgObject);

        /**
         * 运行中服务器发过来的异常，本地没有特别预定义，所以请注意客户端发过来的json是正确的格式
         */
        void onSessionMessageException(int msgType, Exception ex);

        /**
         * 会话关闭
         */
        void onSessionClosed();
    }

    /**
     * 判断当前账号是否是登陆冲突 (供外部调用)
     */
    public boolean isLoginConflict() {
        // The private field is not assigned anywhere after its initializer, so this returns false.
        return isLoginConflict;
    }

    /**
     * 屏幕打印提示
     */
    private void makeToast(String text) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(MXApplication.getContext(), text, Toast.LENGTH_SHORT)
                .show();
    }
}
