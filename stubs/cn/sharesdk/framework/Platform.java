// Stand-in for MobTech ShareSDK's Platform (cn.sharesdk.framework). No network is reached: a platform's client is
// valid when its app is installed on the phone (MobSDK's context's PackageManager); share() then prints what was
// shared and reports onComplete, else onError (client not installed); authorize() and
// showUser() hand over the account of ShareSDK.getSignInResult (a stand-in account, or one a test set).
// Results arrive on the main thread, like the SDK's asynchronous callbacks.
package cn.sharesdk.framework;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PlatformDb db = new PlatformDb(getName());
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** The package of the platform's client app; null where none is known. */
    protected String clientPackage() {
        return null;
    }

    /** Whether the platform's client app is installed on the phone. */
    public boolean isClientValid() {
        if (clientPackage() == null || MobSDK.getContext() == null) {
            return false;
        }
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(clientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void share(ShareParams params) {
        if (!isClientValid()) {
            reportError(ACTION_SHARE, clientMissing());
            return;
        }
        Map<String, Object> shared = new HashMap<>(params.toMap());
        Object image = shared.get("imageData");
        if (image instanceof Bitmap) {
            shared.put("imageData", ((Bitmap) image).getWidth() + "x" + ((Bitmap) image).getHeight());
        }
        System.out.println("share " + getName() + " " + shared);
        reportComplete(ACTION_SHARE, new HashMap<String, Object>());
    }

    public void authorize() {
        db.fill(ShareSDK.getSignInResult(getName()));
        reportComplete(ACTION_AUTHORIZING, null);
    }

    public void showUser(String account) {
        Map<String, String> user = ShareSDK.getSignInResult(getName());
        db.fill(user);
        reportComplete(ACTION_USER_INFOR, new HashMap<String, Object>(user));
    }

    /** The exception the SDK gives when the platform's client app is missing. */
    protected Throwable clientMissing() {
        return new Throwable(getName() + " client is not available");
    }

    private void reportError(final int action, final Throwable t) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, t);
            }
        });
    }

    private void reportComplete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public int getShareType() {
            Object v = params.get("shareType");
            return v instanceof Integer ? (Integer) v : 0;
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public HashMap<String, Object> toMap() {
            return params;
        }
    }
}
