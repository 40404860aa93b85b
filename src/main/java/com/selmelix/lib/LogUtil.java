/*
 * Sends messages to Android logcat under one fixed tag and appends each one, with a timestamp, to
 * a per-day text file on external storage. The w, i and e methods check the shared static enable
 * flag. buildMessage then prefixes the caller's class and method name taken from the stack, writes
 * that line to the file through toFile, and hands the same text back for logcat. Each file write
 * also deletes the log file dated seven days earlier.
 */
package com.selmelix.lib;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.selmelix.util.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 输出log到文件
 *
 * @File : LogUtil.java
 */

public class LogUtil {

    /**
     * 日志标签
     */
    protected static final String TAG = "tag_midou.tchy";

    /**
     * log目录根路径
     */
    private static final String path = Environment.getExternalStorageDirectory() + "/founder_media/cache/log";

    /**
     * Age in days of the one log file that toFile deletes on each write.
     */
    private static final int defaultSaveDays = 7;

    /**
     * Read only by w, i and e; buildMessage and toFile write to the file whether or not logging is
     * enabled.
     */
    private static boolean mIsEnabled = true;

    /**
     * 关闭日志输出
     */
    public static void disable() {
        mIsEnabled = false;
    }

    /**
     * 打开日志输出
     */
    public static void enable() {
        mIsEnabled = true;
    }

    /**
     * 日志输出是否打开
     */
    public static boolean isEnabled() {
        return mIsEnabled;
    }

    /****************************************** 方法级别输出 *********************************************/

    public static void w(String msg) {
        if (isEnabled()) {
            Log.w(TAG, buildMessage(msg));
        }
    }

    public static void i(String msg) {
        if (isEnabled()) {
            Log.i(TAG, buildMessage(msg));
        }
    }

    public static void e(String msg) {
        if (isEnabled()) {
            Log.e(TAG, buildMessage(msg));
        }
    }

    /**
     * 构造打印方法 ,如: com.example.WebViewActivity.onCreate(): start...
     *
     * @param message 需要输出的信息
     * @return String
     */
    public static String buildMessage(String message) {
        // Frame 0 is buildMessage and frame 1 is w, i or e, so frame 2 is the code that called the
        // logging method; a direct call to buildMessage reports its caller's caller instead.
        StackTraceElement ste = new Throwable().fillInStackTrace().getStackTrace()[2];
        StringBuffer sb = new StringBuffer();
        sb.append(ste.getClassName());
        sb.append(".");
        sb.append(ste.getMethodName());
        sb.append("(): ");
        sb.append(message);
        toFile(sb.toString());
        return sb.toString();
    }


    /****************************************** 文件级别输出 *********************************************/
    /**
     * 文本输出
     *
     * @param message 需要输出的信息
     */
    @SuppressLint("SimpleDateFormat")
    public static void toFile(String message) {

        if (TextUtils.isEmpty(path))
            return;
        if (!FileUtil.isExternalStorageAvailable())
            return;//SD卡不可用
        FileWriter fw = null;
        BufferedWriter bw = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        File dir = new File(path);
        File file = new File(path + "/" + "epaper_" + date + ".txt");
        // The file is created here only when the directory was missing and mkdirs succeeded;
        // otherwise the append-mode FileWriter below creates it on the first write.
        if ((!dir.exists()) && (dir.mkdirs())) {
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an int; only the file
        // named for the date exactly seven days back is removed, so older files are left in place.
        date = sdf.format(new Date(System.currentTimeMillis() - defaultSaveDays * 24 * 60 * 60 * 1000));

        File delFile = new File(path + "/" + "epaper_" + date + ".txt");
        if (delFile.exists()) {
            delFile.delete();
        }
        try {

            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sdf.format(new Date(System.currentTimeMillis()));
            fw = new FileWriter(file, true);
            bw = new BufferedWriter(fw);
            bw.append(date + " " + message);
            bw.newLine();
            bw.flush();
            fw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
