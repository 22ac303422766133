/*
 * Loads debug-only key/value settings. In debug builds, the lazily created singleton checks the
 * external storage root for a file named by DB_CONFIG_NAME and, if it is present, parses it
 * through IniReader into a map. getURL then answers lookups from that map, and isDebugSet reports
 * whether the file was found. Outside debug builds the constructor returns at once, leaving no
 * reader and mIsDebugSet false.
 */
package com.baidu.netdisk.kernel.architecture.debug;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.utils.UtilsInitializer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * 调试时使用的配置项
 */
public class DebugSetConfig {

    private static final String DB_CONFIG_NAME = "netdiskdebugset";

    private static final String TAG = "DebugSetConfig";

    private boolean mIsDebugSet;

    private static DebugSetConfig mInstance = null;

    public static DebugSetConfig getInstance() {
        if (mInstance == null) {
            mInstance = new DebugSetConfig();
        }
        return mInstance;
    }

    private IniReader miniReader;

    private DebugSetConfig() {
        if (!NetDiskLog.isDebug()) {
            return;
        }
        try {
            // 测试客户端的验证地址
            File settingFile = null;
            // The file is checked only when storage reports "mounted". Otherwise settingFile stays
            // null, but mIsDebugSet also stays false, so no reader is built from it.
            if (UtilsInitializer.getExternalStorageState().equals("mounted")) {
                settingFile = new File(UtilsInitializer.getExternalStorageDirectory(), DB_CONFIG_NAME);
                mIsDebugSet = settingFile.exists();
            }
            if (mIsDebugSet) {
                // 如果文件不存在,构造函数会抛出异常,会被catch到
                miniReader = new IniReader(settingFile);
            }
        } catch (FileNotFoundException e) {
            NetDiskLog.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            NetDiskLog.e(TAG, e.getMessage(), e);
        }
    }

    public String getURL(String key) {
        // Returns null outside debug builds, for a null or empty key, when no file was loaded, or
        // when the key is absent.
        if (NetDiskLog.isDebug() && !TextUtils.isEmpty(key)) {
            if (miniReader != null) {
                return miniReader.getValue(key);
            }
        }
        return null;
    }

    public boolean isDebugSet() {
        return mIsDebugSet;
    }

    public class IniReader {

        private HashMap<String, String> mProps = new HashMap<String, String>();

        private IniReader(File reader) throws IOException {
            BufferedReader br = new BufferedReader(new FileReader(reader));
            read(br);
            br.close();
        }

        @Nullable
        private String getValue(String key) {
            return mProps.get(key);
        }

        // 按第一个'='拆分为键和值
        private void parseLine(String line) {
            line = line.trim();
            // Lines without '=' are skipped. Splitting at the first '=' keeps any later ones in
            // the value: " host = a=b " gives key "host" and value "a=b". A repeated key
            // overwrites the earlier value.
            if (line.matches(".*=.*")) {
                int i = line.indexOf('=');
                String name = line.substring(0, i);
                String value = line.substring(i + 1);
                mProps.put(name.trim(), value.trim());
            }

        }

        private void read(BufferedReader reader) throws IOException {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    parseLine(line);
                }
            }
        }
    }
}
