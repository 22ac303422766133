/*
 * Static helpers with no shared state, in five groups. Some build camera-update messages for the
 * map engine from a zoom step, bearing, screen point or CameraPosition. Some store and read
 * SharedPreferences values, picking the typed accessor from the value's runtime class. One
 * configures EGL on a map surface view, and two build executors. The rest encode strings, build a
 * sorted, timestamped query with a random nonce, sign a parameter string with HMAC-SHA1, and parse
 * an X.509-encoded public key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.amap.api.col._3sl.b4;
import com.amap.api.col._3sl.l0;
import com.amap.api.col._3sl.v3.a;
import com.amap.api.maps.model.CameraPosition;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;
import com.autonavi.base.amap.api.mapcore.IGLSurfaceView;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MapUtil {
    /**
     * 缩小地图
     */
    public static AbstractCameraUpdateMessage zoomOut() {
        // A negative amount zooms out and -1f is one level; no focus is set, unlike zoomByAt.
        AbstractCameraUpdateMessage amuVar = new ZoomByMessage();
        amuVar.nowType = AbstractCameraUpdateMessage.Type.zoomBy;
        amuVar.amount = -1f;
        return amuVar;
    }

    /**
     * 仅改变地图方向
     */
    public static AbstractCameraUpdateMessage newBearing(float bearing) {
        // Only the type and bearing are set; zoom, tilt and center keep the defaults of a fresh
        // message.
        AbstractCameraUpdateMessage amuVar = new CameraPositionMessage();
        amuVar.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        amuVar.bearing = bearing;
        return amuVar;
    }

    /**
     * 以屏幕上指定的点为中心缩放地图
     * */
    public static AbstractCameraUpdateMessage zoomByAt(float amount, Point focus) {
        AbstractCameraUpdateMessage amuVar = new ZoomByMessage();
        amuVar.nowType = AbstractCameraUpdateMessage.Type.zoomBy;
        amuVar.amount = amount;
        // The Point is stored by reference, so the caller changing it later also changes this
        // message.
        amuVar.focus = focus;
        return (amuVar);
    }

    /**
     * 仅更改地图中心点
     */
    public static AbstractCameraUpdateMessage newCenterPoint(Point centerPoint) {
        AbstractCameraUpdateMessage amuVar = new CameraPositionMessage();
        amuVar.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        // The screen x and y go straight into the geo point with no projection, unlike
        // fromCameraPosition, which converts latitude and longitude first.
        amuVar.geoPoint = new DPoint(centerPoint.x, centerPoint.y);
        return amuVar;
    }

    /**
     * With a null position or a null target, the message carries only its type and none of the
     * camera fields.
     */
    public static AbstractCameraUpdateMessage fromCameraPosition(CameraPosition cameraposition) {
        AbstractCameraUpdateMessage amuVar = new CameraPositionMessage();
        amuVar.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        if (cameraposition != null && cameraposition.target != null) {
            // Projects latitude and longitude to pixel coordinates at fixed level 20, so the geo
            // point does not depend on the requested zoom.
            DPoint point = VirtualEarthProjection.latLongToPixelsDouble(cameraposition.target.latitude, cameraposition.target.longitude, 20);
            amuVar.geoPoint = new DPoint(point.x, point.y);
            amuVar.zoom = cameraposition.zoom;
            amuVar.bearing = cameraposition.bearing;
            amuVar.tilt = cameraposition.tilt;
            amuVar.cameraPosition = cameraposition;
        }
        return amuVar;
    }

    /**
     * @param context 上下文
     * @param fileName SharePreferences文件名
     * @param key 存进去的key
     * @param obj 需要存进的对象
     */
    public static void savePreference(Context context, String fileName, String key,
                                       Object obj) {
        // The simple class name picks the editor call. Any other type (for example Double) writes
        // nothing but still commits, and a null obj throws NullPointerException here.
        String type = obj.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if ("String".equals(type)) {
            edit.putString(key, (String) obj);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) obj);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) obj);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) obj);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) obj);
        }
        // commit writes synchronously and returns a success flag, which this method does not use.
        edit.commit();
    }
    /**
     * Behaves the same as savePreference; the parameter named MainActivity is only used as a
     * Context.
     */
    public static void putPreference(Context MainActivity, String fileName, String key,
                                      Object obj) {
        String type = obj.getClass().getSimpleName();
        SharedPreferences sp =  MainActivity.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if ("String".equals(type)) {
            edit.putString(key, (String) obj);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) obj);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) obj);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) obj);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) obj);
        }
        edit.commit();
    }

    /**
     * @param context 上下文
     * @param fileName SharePreferences文件名
     * @param key 存进去的key
     * @param defaultObj 默认值
     */
    public static Object getPreference(Context context, String fileName, String key, Object defaultObj) {
        // The default's class picks the getter, so it also fixes the type of the result. An
        // unsupported type returns null, and a null default throws NullPointerException.
        String type = defaultObj.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObj);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObj);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObj);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObj);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObj);
        }
        return null;
    }

    public static void setupEglConfig(IGLSurfaceView iglSurfaceView, int red, int green, int blue, int alpha, int depth,
                                      int stencil) {
        // A translucent surface format is requested only when alpha bits are asked for, and before
        // the factory and chooser are set.
        if(alpha > 0 ){
            SurfaceHolder holder = iglSurfaceView.getHolder();
            if(holder != null){
                holder.setFormat(PixelFormat.TRANSLUCENT);
            }
        }
        EglContextFactory eglContextFactory = new EglContextFactory();
        iglSurfaceView.setEGLContextFactory(eglContextFactory);
        EglConfigChooser eglConfigChooser = new EglConfigChooser(red, green, blue, alpha, depth, stencil);
        iglSurfaceView.setEGLConfigChooser(eglConfigChooser);
    }

    public static b4 createExecutor(int thread_count,  int queue_size, BlockingQueue<Runnable> runnableQueue, String name) {
        return b4.g(new a()
                .a(thread_count)
                .h(queue_size)
                .d(runnableQueue)
                .b(name)
                .e());
    }

    public static b4 createNamedExecutor(String name) {
        // Unlike createExecutor, only the name goes to the builder; thread count, queue size and
        // queue are not set here.
        return b4.g(new a()
                .b(name)
                .e());
    }

    public static String urlEncode(String str) {
        String result = null;
        try {
            if (str == null)
                return null;
            // URLEncoder does form encoding, so the replacements are needed to get
            // percent-encoding. For example, "a b*~" first becomes "a+b*%7E" and then "a%20b%2A~".
            // A literal "+" in the input is already "%2B", so the first replace does not touch it.
            result = URLEncoder.encode(str, "UTF-8")
                    .replace("+", "%20")
                    .replace("*", "%2A")
                    .replace("%7E", "~");
        } catch (Exception e) {
            e.printStackTrace();
            // An encoding failure yields an empty string, while a null input yields null.
            return "";
        }
        return result;
    }
    /**
     * 生成签名字符串
     * @param method 请求类型
     * @param pard 参数
     * @param keySecret 密钥
     */
    public static String signHmacSha1 (String method, String pard, String keySecret) throws Exception {
        // The string to sign is the upper-cased method, "&%2F&" and then the encoded parameters.
        // For example, "get" with "a=1&b=2" gives "GET&%2F&a%3D1%26b%3D2", and the key is the
        // secret followed by "&".
        method = method.toUpperCase();
        String s = urlEncode(pard);
        byte[] bytes = null;
        String data = method + "&%2F&" + s;
        String keys = keySecret + "&";
        if (!TextUtils.isEmpty(keys) && !TextUtils.isEmpty(data)) {
            Mac mac = Mac.getInstance("HmacSHA1");
            SecretKeySpec secretKey = new SecretKeySpec(keys.getBytes("UTF-8"), "UTF-8");      //签名的密钥
            mac.init(secretKey);
            // HMAC-SHA1 yields 20 bytes. With NO_WRAP these encode to 28 Base64 characters with no
            // line break and exactly one trailing "=".
            bytes = mac.doFinal(data.getBytes("UTF-8"));      //对签名字符串进行加密，这里的加密算法是HmacSHA1
        }

        String res = null;
        if (bytes != null && bytes.length != 0)
            res = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);       //base64编码

        // The "=" padding becomes "%3D" so the signature can be placed in a query string.
        res = res.replace("=", "%3D");       //对等号编码
        return res;
    }

    public static String buildSignedQuery(Map<String, String> queryParams, String accessKeyId) {

        // A TreeMap keeps keys in String order, so the pairs come out sorted. Because putAll runs
        // after the defaults, a caller key such as "Timestamp" replaces the default value.
        Map<String, String> publicQueryParams = new TreeMap<String, String>();
        publicQueryParams.put("AccessKeyId", accessKeyId);
        publicQueryParams.put("SignatureMethod", "HMAC-SHA1");
        publicQueryParams.put("SignatureVersion", "1.0");
        publicQueryParams.put("SignatureNonce", UUID.randomUUID().toString());

        Date date=new Date();
        // The literal 'Z' is only correct because the formatter is set to GMT on the next line.
        // The formatter is local to each call.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        publicQueryParams.put("Timestamp", sdf.format(date));

        publicQueryParams.putAll(queryParams);
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : publicQueryParams.entrySet()) {
            // Only the values are encoded, with urlEncode, so ":" in the timestamp becomes "%3A";
            // keys are used as given.
            list.add(entry.getKey() + "=" + urlEncode(entry.getValue()));
        }

        StringBuilder query = new StringBuilder("");
        for (String pair : list) {
            query.append(pair).append("&");
        }

        // The map always holds at least the five defaults, so there is always a trailing "&" to
        // drop. For example, {Action=X} gives AccessKeyId, Action, SignatureMethod,
        // SignatureNonce, SignatureVersion, Timestamp in that order.
        query.deleteCharAt(query.length() - 1);

        return query.toString();
    }

    public static PublicKey parsePublicKey(String encodeKey) throws Exception {
        try {
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding for generatePublic
            // to accept them.
            byte[] bytes = l0.c(encodeKey);
            return KeyFactory.getInstance(StringDecryptor.l("EUlNB")).
                    generatePublic(new X509EncodedKeySpec(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }
}
