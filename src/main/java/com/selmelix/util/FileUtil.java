/*
 * Copies a download stream into a file and unpacks zip archives, reporting progress to the Handler
 * given to init. It first sends a message with what 0 and the total in arg1, then one per step:
 * what 2 with bytes copied, or what 3 with entries done. init must run before apk2SDCard or unZip,
 * since both send to that handler. Each zip entry is checked by isInsideDir so nothing is written
 * outside the target folder. The rest are small storage helpers.
 */
package com.selmelix.util;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtil {

	private static Handler mHandler;
	
	public static void init(Handler handler) {
		mHandler = handler;
	}
	
	/**
	 * 显示 APK 下载进度的拷贝io流
	 * @param sourceFileStream
	 * @param targetFilePath
	 * @param apkSize
	 */
    public static void apk2SDCard(InputStream sourceFileStream, String targetFilePath, int apkSize) {  
    	File targetFile = new File(targetFilePath);
        // Any old file is removed and a new empty one created, so the copy never appends to
        // earlier data.
        if(targetFile.exists()){  
        	targetFile.delete();  
        }  
        try {  
        	targetFile.createNewFile();  
            // 读取  
            BufferedInputStream inBuff = null;  
            // 写入  
            BufferedOutputStream outBuff = null;  
            try {  
            	
            	// Only logs the start time in a fixed zone; nothing later uses it.
            	Time time = new Time("GMT+8");
            	time.setToNow();
            	int min = time.minute;
            	int hour = time.hour;
            	int sec = time.second;
            	Log.d("hhhhhhhhhhhhhhhhhhhhstart", hour + "时 "+min +"分 "+sec+"秒");
            	
            	Message msg = Message.obtain();
        		msg.what = 0;
        		// The total is the size the caller passes, not one measured from the stream.
        		msg.arg1 = apkSize;
        		mHandler.sendMessage(msg);
            	
            	// 新建文件输入流并对它进行缓冲  
                inBuff = new BufferedInputStream(sourceFileStream);  
                // 新建新的输出流  
                outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));  
                // 缓冲数组  
                byte[] b = new byte[1024*50];  
                int current = 0;
                int len = 0;  
                while ((len = inBuff.read(b)) != -1) {  
                	outBuff.write(b, 0, len);
                	current += len;

                	// One message per read: a 1 MB copy sends at least 21 of them, since each read
                	// returns up to 51,200 bytes.
                	Message msg2 = Message.obtain();
            		msg2.what = 2;
            		msg2.arg1 = current;
            		mHandler.sendMessage(msg2);
                } 
                // 刷新此缓冲的输出流  
                outBuff.flush();  
            }finally {  
                // 关闭流  
                if(inBuff != null)
                	inBuff.close();  
                // Streams are closed in finally; any IOException is only printed, so the caller
                // gets no sign of failure.
                if(outBuff != null)
                	outBuff.close();  
            }  
        } catch (IOException e) {  
            e.printStackTrace();  
        } 
    }  

	
	/////////////////////////////////////////// 解压缩工具类 ///////////////////////////////////////////////
	/**  
	 * 解压文件到指定的路径 
	 * @param zippath  zip源文件  
	 * @param unzippath  目标文件路径  
	 */  
    public static void unZip(String zippath, String unzippath){  
    	File dirfile = new File(unzippath);  
		if(!dirfile.exists()){  
			dirfile.mkdirs();  
		}  
		  
		ZipFile zf = null;  
		// If the archive cannot be opened, the method logs and returns before any message reaches
		// the handler.
		try {  
			zf = new ZipFile(zippath);  
		} catch (IOException e) {  
			e.printStackTrace();  
			try {  	
				throw e;  
			} catch (IOException e1) {  
				e1.printStackTrace();  
			}  
			return;
		}  
      
		//unzip  
		@SuppressWarnings("unchecked")  
		Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) zf.entries();
		
		// The total counts every entry, directories and skipped entries included: an archive with
		// one folder and two files reports 3 and later sends three what-3 messages.
		int max = zf.size();
		Message msg = Message.obtain();
		msg.what = 0;
		msg.arg1 = max;
		mHandler.sendMessage(msg);
		
		String unzipAbpath = dirfile.getAbsolutePath();
		int current = 0;
		
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();  

			unzipEachFile(zf, entry, unzipAbpath);
			
			current += 1;
			
			Message msg2 = Message.obtain();
			msg2.what = 3;
			msg2.arg1 = current;
			mHandler.sendMessage(msg2);
		}
		try {
			zf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    public static void unzipEachFile(ZipFile zipFile, ZipEntry entry, String unzipAbpath) {
    	byte buffer[] = new byte[1024];
    	
    	String fileName = entry.getName();
		String zipEachFilePath = "";  
		
		// The full target path is checked first, so an entry name such as "../x" is dropped with a
		// warning.
		if (!isInsideDir(new File(unzipAbpath + File.separator + fileName), unzipAbpath)) {
			Log.w("FileUtil", "skip zip entry outside target dir: " + fileName);
			return;
		}
		
    	if(entry.isDirectory()){  
    		File f = new File(unzipAbpath + File.separator  + fileName);  
    		if(!f.exists()){  
    			f.mkdirs();  
    		} 
    	} else {  
    		// Zip names use "/", which is File.separator on Android. For "a/b/c.txt" the folder
    		// part is "a/b" and fileName becomes "/c.txt", giving base + "/a/b/c.txt"; a name with
    		// no separator goes straight under the base.
    		int index = fileName.lastIndexOf(File.separator);  
    		if(index != -1){  
    			zipEachFilePath = fileName.substring(0,index);  
    			fileName = fileName.substring(index, fileName.length());  
          
    			File dirFile = new File(unzipAbpath + File.separator  + zipEachFilePath);  
    			if (!isInsideDir(dirFile, unzipAbpath)) {
    				Log.w("FileUtil", "skip zip entry outside target dir: " + entry.getName());
    				return;
    			}
    			if(!dirFile.exists()){  
    				dirFile.mkdirs();  
    			}  
    		}  
    		
    		String zipPath = unzipAbpath + File.separator  + zipEachFilePath + fileName;
    		File f = new File(zipPath);
    		
    		InputStream is = null;  
    		FileOutputStream fos = null;
    		try {  
    			is = zipFile.getInputStream(entry);  
    			if(!f.exists()){  
    				f.createNewFile();  
    			}  
    			fos = new FileOutputStream(f);  
    			int readSize = 0;  
    			// Copies in 1 KB chunks until read returns 0 or -1; a failure part way is printed
    			// and may leave a partial file.
    			while ((readSize = is.read(buffer)) > 0) {  
    				fos.write(buffer, 0, readSize);  
    			}
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				try {  
					if (is != null)
						is.close();
					if (fos != null)
						fos.close();
				} catch (IOException e) {  
					e.printStackTrace();  	
				} 
			}
    	}
    }
    
    /**
     * Both paths are made canonical, which resolves ".." and symbolic links, and the base gets a
     * trailing separator so a sibling such as "out2" does not pass for "out". An IOException
     * counts as outside.
     */
    private static boolean isInsideDir(File file, String baseDir) {
    	try {
    		String base = new File(baseDir).getCanonicalPath();
    		String path = file.getCanonicalPath();
    		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    		return path.equals(base) || path.startsWith(prefix);
    	} catch (IOException e) {
    		e.printStackTrace();
    		return false;
    	}
    }
    
    
    
    
	public static String getAppPath(Activity activity) {
		String path = "";
		// Falls back to the app's private files folder when external storage is not mounted.
		if(!Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) {
			path = activity.getFilesDir().getAbsolutePath();
		} else {
			path = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return path;
	}
	
	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	public static void deleteDir(File file) {
		// Children are removed first because File.delete fails on a non-empty folder.
		if (file.isDirectory()) {
			for(File f : file.listFiles()) {
				deleteDir(f);
			}
		}
		file.delete();
	}
}
