package com.baidu.netdisk.base.provider;

import com.baidu.netdisk.db.BaseContentProvider;

/**
 * Links the SDK to its file-system content provider, which registers itself when the system
 * creates it; initNetdisklProvider then sets it up.
 */
public class NetdiskProviderProxy {

    private static final NetdiskProviderProxy INSTANCE = new NetdiskProviderProxy();

    private BaseContentProvider fileSystemProvider;

    public static NetdiskProviderProxy getInstance() {
        return INSTANCE;
    }

    public synchronized void setFileSystemProvider(BaseContentProvider provider) {
        fileSystemProvider = provider;
    }

    public synchronized void initNetdisklProvider() {
        if (fileSystemProvider != null) {
            fileSystemProvider.initProvider();
        }
    }
}
