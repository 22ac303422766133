package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.talralio.common.bean.AesDecodeEntity;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /** Same as encryptAes: AES/CBC of the request JSON, Base64-encoded (null on failure). */
    public static String encrypt(Context context, String webStr) {
        return encryptAes(context, webStr);
    }

    //AES加密
    public static String encryptAes(Context context, String webStr){
        try {
            // The stored "aesDecode" preference is Base64-decoded and then parsed as JSON into key
            // and IV; if the preference is empty or missing, the entity is null, which sends both
            // key and IV down the literal branches below.
            String decode = PreferenceStore.getStringWithDefault(context, "aesDecode", "");
            String decodeStr = Base64Util2.decode(decode);
            AesDecodeEntity decodeEntity = new Gson().fromJson(decodeStr, AesDecodeEntity.class);

            byte[] rawKey;
            IvParameterSpec iv;
            byte[] raw = webStr.getBytes();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key and the IV are chosen independently, so a stored key with an empty IV uses
            // the stored key with the literal IV. AES needs key bytes of length 16, 24 or 32 and a
            // 16-byte IV, or init throws; the catch below turns that into a null result.
            if (decodeEntity == null || TextUtils.isEmpty(decodeEntity.getKey())) {
                rawKey = "AES_KEY_16BYTES!".getBytes();
            } else {
                rawKey = decodeEntity.getKey().getBytes();
            }
            if (decodeEntity == null || TextUtils.isEmpty(decodeEntity.getIv())) {
                iv = new IvParameterSpec("AES_IV_16_BYTES!".getBytes());
            } else {
                iv = new IvParameterSpec(decodeEntity.getIv().getBytes());
            }
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(raw);
            // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so callers can
            // receive a string containing '\n'.
            byte[] finalBytes = Base64.encode(encrypted, Base64.DEFAULT);
            String finalString = new String(finalBytes);
            return finalString;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the file into a buffer sized by available() and encodes it with Base64.DEFAULT.
     * Returns null for an empty path or any exception, and closes the stream in finally on both
     * paths.
     */
    public static String fileToBase64(String paht) {
        if (TextUtils.isEmpty(paht)) {
            return null;
        }
        String base64 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(paht);
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Reads the file the same way as fileToBase64, but the caller's Base64 flags decide wrapping
     * and padding; for example, NO_WRAP gives a single line.
     */
    public static String fileToBase64WithFlags(String paht, int flags) {
        if (TextUtils.isEmpty(paht)) {
            return null;
        }
        String base64 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(paht);
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, flags);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

}
