package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.AesDecodeEntity;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reverse of CryptoUtils.encryptAes for the encrypted response payloads: Base64, then AES/CBC with
 * the key and IV the server handed over (stored as "aesDecode"), or CryptoUtils' placeholders.
 * Returns null when the payload can't be decrypted.
 */
public class DecryptUtil {
    public static String decrypt(String data) {
        if (TextUtils.isEmpty(data)) return null;
        try {
            Context context = MyApplication.getAppInstance();
            AesDecodeEntity entity = null;
            if (context != null) {
                String stored = Base64Util2.decode(PreferenceStore.getStringWithDefault(context, "aesDecode", ""));
                entity = new Gson().fromJson(stored, AesDecodeEntity.class);
            }
            byte[] key = (entity == null || TextUtils.isEmpty(entity.getKey()) ? "AES_KEY_16BYTES!" : entity.getKey()).getBytes();
            byte[] iv = (entity == null || TextUtils.isEmpty(entity.getIv()) ? "AES_IV_16_BYTES!" : entity.getIv()).getBytes();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
