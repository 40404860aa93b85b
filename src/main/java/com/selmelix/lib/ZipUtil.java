/*
 * Extracts every entry of a zip file into a folder. It creates the folder when missing, then hands
 * each entry to FileUtil.unzipEachFile with the folder's absolute path.
 */
package com.selmelix.lib;

import com.selmelix.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压资源ZIP到指定目录（逐个条目交给FileUtil，目录外的条目跳过）
 */
public class ZipUtil {

    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                FileUtil.unzipEachFile(zf, entries.nextElement(), folder.getAbsolutePath());
            }
        } finally {
            // Closes the zip even when an entry throws, and that IOException still reaches the
            // caller.
            zf.close();
        }
    }
}
