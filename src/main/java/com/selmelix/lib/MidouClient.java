/*
 * Process-wide singleton that keeps the server host and port and the URL built from them.
 * getServerUrl returns a URL set through setServerUrl, or else builds one from the host:port
 * address. initMidouClient stores an address and port only for the public, non-LAN case, and
 * returnIpInfo formats those stored values.
 */
package com.selmelix.lib;

import android.os.CountDownTimer;

public class MidouClient {
    public static boolean STRICTMODE = true;

    private final String TAG = "MidouClient.TAG";
    /**
     * Default host:port used by getServerUrl until setAddress replaces it.
     */
    private String address = "192.168.250.230:8080";
    /**
     * 重连计时器
     */
    private CountDownTimer mReConnectTimer;
    private String serverUrl = "";
    /**
     * 当前IP是否是局域网IP
     */
    private final boolean isIp = true;
    /**
     * 是否连接本地服务
     */
    private final boolean isConnectLocalService = false;

    /**
     * 服务器地址 与 端口
     */
    private String serverAddress = "";
    private int serverPort = 0;

    /**
     * 重连情况下，是否需要将当前的数据重发一遍
     */
    private boolean isReSend = false;
    /**
     * 当前是否正在执行重连计时器
     */
    private boolean isReConnectTimerIng = false;

    /**
     * 构造函数
     */
    private MidouClient() {

    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServerUrl() {
        // An empty serverUrl means none was set, so setServerUrl("") goes back to the built URL;
        // null is not equal to "" and would be returned as is.
        if (!"".equals(serverUrl)) {
            return serverUrl;
        }
        return "http://" + getAddress() + "/kaixinkill-domain-names-service/domainNameDynamicServlet";
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * 唯一实例
     */
    private static MidouClient mClientSocket;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public synchronized static MidouClient getInstance() {
        if (mClientSocket == null) {
            mClientSocket = new MidouClient();
        }
        return mClientSocket;
    }

    /**
     * 是否连接本地服务
     */
    public boolean isConnectLocalSvs() {
        // Always false; MidouHandler.isConnectLocalSvs passes this value on.
        return false;
    }

    /**
     * @param ip    (服务器地址) / 本机局域网ip
     * @param port  服务器端口号
     * @param isLan 当前的配置 是否是本地配置
     * @comments 初始化配置
     */
    private void initMidouClient(String ip, int port, boolean isLan) {
        // In the LAN branch the stored fields are left unchanged, so the log shows whatever values
        // were there before.
        if (!isLan) {           /**公网 **/
            serverAddress = ip;
            serverPort = port;
            LogUtil.e("动态配置信息 "
                    + " [Ip = " + serverAddress + " , Port = " + serverPort + "]");
        } else {                /** 局域网 **/
            LogUtil.e("本地配置信息 "
                    + " [Ip = " + serverAddress + " , Port = " + serverPort + "]");
        }
    }

    /**
     * 返回当前IP信息
     */
    public String returnIpInfo() {
        // Shows "[ : 0]" until the public branch of initMidouClient has run.
        return "[" + serverAddress + " : " + serverPort + "]";
    }
}
