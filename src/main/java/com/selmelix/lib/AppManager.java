/*
 * Manages the app's resource bundles and its persisted settings. It builds the app-info request
 * URL, caches AppInfo in memory and in PreferencesUtil, and tracks a stored resource ID that names
 * which resN.zip was last applied. copyRaw2SDCard unpacks the zip bundled as a raw resource and
 * loads the config. downloadZIP fetches the zips that follow in sequence: each DownloadTask unzips
 * its file, increments the stored ID and calls downloadZIP again until the ID reaches the server's
 * resVersion, then reads the config and notifies the listener.
 */
package com.selmelix.lib;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.litesuits.common.utils.PackageUtil;
import com.lv3.kaixinkill.R;
import com.selmelix.lib.sdk.MXApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class AppManager {
	private static final String TAG = "AppManager.TAG";
	private static AppInfo mAppInfo ;
	/**
	 * Both directories are resolved once, when the class is loaded, through
	 * MXApplication.getContext(), so that context must already be set before AppManager is first
	 * used.
	 */
	private static final String RESOURCE_FILE_DIR = MXApplication.getContext().getFilesDir().getPath()+ "/res/";
    private static final String RESOURCE_FILE_ZIP_DIR = MXApplication.getContext().getFilesDir().getPath()+ "/res/download/";
    private static final int DEVICE_TYPE_ANDROID = 0;
    private static final int CLIENT_TYPE_CUSTOMER = 1;
    private static final int RESOURCE_ID = 2;//手机里打包的初始资源ID


    public static URL getAppInfoUrl(Context context){
      // For example, with version name 1.2 and stored resource ID 2, the server URL gets
      // ?deviceType=0&clientType=1&clientVersion=1.2&resVersion=2 appended.
      return genServiceAppInfo(DEVICE_TYPE_ANDROID,CLIENT_TYPE_CUSTOMER, PackageUtil.getAppVersionName(context),getAppResourceId());
    }

    /**
     *  拼装获取应用信息的服务器地址
     */
    private static URL genServiceAppInfo(int deviceType,int clientType,String clientVersion,int resVersion){
           String paramUrl="?deviceType="+deviceType+"&clientType="+clientType+"&clientVersion="+clientVersion+"&resVersion="+resVersion;
        URL url = null;
        try {
            // On a MalformedURLException the error is only printed and null is returned.
            url = new URL(MidouClient.getInstance().getServerUrl()+paramUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Loads lazily from the "info_" preference and caches the result; if loading throws, null is
     * returned and the cache stays unset, so the next call tries again.
     */
    public static AppInfo getAppInfo(){
        try {
            if(mAppInfo==null){
                mAppInfo = (AppInfo) PreferencesUtil.getInstance().getObj("info_");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mAppInfo;
    }
    public static void putAppInfo(AppInfo appInfo){
        mAppInfo = appInfo;
        PreferencesUtil.getInstance().savaObj("info_",appInfo);
    }

    public static boolean getFirstInAppFlag(){
        return PreferencesUtil.getInstance().getBooleanValue("first_in_app_flag", true);
    }
    public static void putFirstInAppFlag(boolean flag){
        PreferencesUtil.getInstance().setBooleanValueAndCommit("first_in_app_flag", flag);
    }

    public static void putAppResourceId(int appResID){
        PreferencesUtil.getInstance().setIntValueAndCommit("app_res_id", appResID);
    }
    /**
     * If reading or parsing the stored value throws, the fallback RESOURCE_ID of 2 is returned and
     * also written back to preferences.
     */
    public static int getAppResourceId(){
        int app_res_id = RESOURCE_ID;
        try {
            Object objRes_id = PreferencesUtil.getInstance().getObj("app_res_id");
            // The value goes through its string form, so any stored object whose text is an
            // integer works, e.g. Integer 3 becomes "3" and then 3.
            app_res_id = Integer.valueOf(String.valueOf(objRes_id)).intValue();
        } catch (Exception e) {
            putAppResourceId(RESOURCE_ID);
        }
        return app_res_id;
    }

	/**
	 * Names the copied zip after the current resource ID, e.g. res2.zip for ID 2, unzips it into
	 * the res directory and reads the config. Any failure is logged and swallowed, and both
	 * streams are closed in finally.
	 */
	public static void copyRaw2SDCard() {
		InputStream is = null;
		FileOutputStream fos = null;

		try {
			File resDir = new File(RESOURCE_FILE_DIR);
			if (!resDir.exists()) {
				resDir.mkdir();
			}
			File resZipDir = new File(RESOURCE_FILE_ZIP_DIR + "res"+ getAppResourceId()+ ".zip");// 用当前资源ID来命名
			if (!resZipDir.getParentFile().exists()) {//按照指定的路径创建文件夹
				resZipDir.getParentFile().mkdirs();
			}

			if (!resZipDir.exists()) {//如果没有的话创建该文件
				resZipDir.createNewFile();
			}

			is = MXApplication.getContext().getResources().openRawResource(R.raw.res); // 获取打包的资源ZIP
			fos = new FileOutputStream(resZipDir);
			byte[] buffer = new byte[8192];
			int count = 0;
			// Copies in 8 KB chunks until read returns 0 or -1.
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
            LogUtil.e("复制资源ZIP成功");
            ZipUtil.upZipFile(resZipDir, RESOURCE_FILE_DIR);
            LogUtil.e("资源配置解压成功！正在读取数据...");
            readCfg();
		} catch (Exception e) {
			e.printStackTrace();
            LogUtil.e("资源配置失败！" + (e == null ? "" : e.getMessage()));
		} finally {
			try {
				if (fos != null)
					fos.close();
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Parses models.xml from the unpacked resources and falls back to the trucktypes.xml asset
     * when the parser returns null. A missing models.xml throws FileNotFoundException to the
     * caller before any fallback is tried.
     */
    private static void readCfg() throws IOException{
        String path = RESOURCE_FILE_DIR + File.separator
                + "models.xml";
        File modelsFile = new File(path);
        FileInputStream modelsinputStream = new FileInputStream(modelsFile);
        ArrayList<TruckType> cfgTrucktypes = XmlUtils
                .readXmlByTruckTypes(modelsinputStream);
        if(cfgTrucktypes == null){
            LogUtil.e("读取网络同步xml配置信息失败,现在读取app本地资源配置信息");
            path = "trucktypes.xml";
            cfgTrucktypes = XmlUtils.readXmlByTruckTypes(MXApplication.getContext().getResources().getAssets().open(path));
        }
        ResourceManager.cacheTrucktypes(cfgTrucktypes);
        modelsinputStream.close();
        LogUtil.e("资源配置成功！");
    }


    /**
     * Holds only one listener, so addOnDownloadZIPListener and setFinishListener each replace the
     * previous one.
     */
    private OnDownloadZIPListener mFinishListener;
    public void addOnDownloadZIPListener(OnDownloadZIPListener finishListener){
        this.mFinishListener = finishListener;
    }
    public interface OnDownloadZIPListener {
        void onFinish();
        void onError();
    }
	/**
	 * For example, with resID 2 and resVersion 4 this downloads resUrl + "res3.zip"; success
	 * raises the ID to 3 and the next call fetches res4.zip, after which the ID equals 4 and the
	 * config is read and onFinish is called. If resUrl is null or empty while updates remain, no
	 * listener is called.
	 */
	public void downloadZIP(Context context,String resUrl,int resID,int resVersion){
		if (resID < resVersion) {//判断是否需要继续加载资源
			if(resUrl!=null&&!"".equals(resUrl)){
				StringBuilder sbUrl = new StringBuilder(resUrl);
				sbUrl.append("res").append(resID + 1).append(".zip");//拼装需要下载的名称
				// The first parameter is the full download URL and the second is the local file
				// name inside the download directory.
				new DownloadTask().execute(new String[] { sbUrl.toString(),
						"res" + (resID + 1) + ".zip" });
			}
		} else {
            try {
                readCfg();
                if(mFinishListener!=null)mFinishListener.onFinish();
            } catch (IOException e) {
                e.printStackTrace();
                if(mFinishListener!=null)mFinishListener.onError();
            }
		}
	}

    public void setFinishListener(OnDownloadZIPListener finishListener) {
        mFinishListener = finishListener;
    }

    /**
     * This is an inner class, so its callbacks reach the enclosing manager's listener and its
     * static helpers.
     */
    public class DownloadTask extends AsyncTask<String, String, File> {

		@Override
		protected File doInBackground(String... params) {
			URL mURL = null;
			File mFile = null;
			// A null URL yields a null result, which onPostExecute reports through onError.
			if (params[0]==null) {
				return null;
			}
			try {
				String netResUrl = params[0];
				Log.i(TAG,"下载资源包："+netResUrl);
				mURL = new URL(netResUrl);
				 mFile = new File(RESOURCE_FILE_ZIP_DIR+params[1]);
				FileOutputStream mOutputStream = null;
				URLConnection mURLConnection;
				int length = -1;
				mURLConnection = mURL.openConnection();
				 length = mURLConnection.getContentLength();
					// An existing file is reused only when its size equals the Content-Length. An
					// unknown length is -1, which never equals a file size, so in that case the
					// file is always downloaded again.
					if(mFile.exists()&&length==mFile.length()){
						Log.i(TAG,"file "+mFile.getName()+" already exits!!");
					}else{
						mOutputStream = new FileOutputStream(mFile);
						int bytesCopied = copy(mURLConnection.getInputStream(), mOutputStream);
						// A short download counts only when the length is known. For example, a
						// length of 1000 with 800 bytes copied returns null, which leads to
						// onError.
						if(bytesCopied!=length&&length!=-1){
							Log.i(TAG, "Download incomplete bytesCopied="+bytesCopied+", length"+length);
							mFile = null;
						}
						mOutputStream.close();
					}
				
			} catch (IOException e) {
				e.printStackTrace();
				mFile = null;
			}
			return mFile;
		}
		
		@Override
		protected void onPostExecute(File result) {
			if (result!=null) {
				try {
					Log.i(TAG,"下载资源包成功 ="+result.getAbsolutePath());
					ZipUtil.upZipFile(result, RESOURCE_FILE_DIR);
					// The next ID comes from the stored value rather than from the downloaded file
					// name, and it is saved before the follow-up download starts.
					int curResID = getAppResourceId() + 1;
					putAppResourceId(curResID);
					AppInfo appInfo = getAppInfo();
					// The AppInfo is read again from the cache. Any exception here, including a
					// null AppInfo, is caught below and reported through onError.
					downloadZIP(MXApplication.getContext(), appInfo.getResURL(), curResID, appInfo.getResVersion());
				} catch (Exception e) {
					e.printStackTrace();
					if(mFinishListener!=null)mFinishListener.onError();
				}
			} else {
				if(mFinishListener!=null)mFinishListener.onError();
			}
		}
		/**
		 * Returns the total number of bytes copied. The buffered wrappers are closed in finally,
		 * which also closes the passed streams, and a read or write error is printed and then
		 * rethrown.
		 */
		private int copy(InputStream input, OutputStream output) throws IOException {
			int BUFFER_SIZE = 8192;
			byte[] buffer = new byte[BUFFER_SIZE];
			BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
			BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
			int count = 0, n = 0;
			try {
				while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
					out.write(buffer, 0, n);
					count += n;
				}
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			} finally {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return count;
		}
		
	}

    //是否有新版本
    public static void putHasNewVersion(boolean hasNewVersion){
        PreferencesUtil.getInstance().setBooleanValueAndCommit("has_new_version", hasNewVersion);
    }

    public static boolean isHasNewVersion(){
       boolean result =false;
        try {
            // Defaults to false when no flag is stored, and false is also returned if the read
            // throws.
            result = PreferencesUtil.getInstance().getBooleanValue("has_new_version", false);
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    //app 启动引导页是否展示
    public static boolean getFirstShowAppGuide(){
        return PreferencesUtil.getInstance().getBooleanValue("first_in_app_guide", false);
    }

    public static void putFirstShowAppGuide(boolean b){
        PreferencesUtil.getInstance().setBooleanValue("first_in_app_guide", b);
    }
}
