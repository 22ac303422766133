/*
 * Collects content-metadata edits, made up of values to set in metadata and key names to remove in
 * removedKeys. setValue and removeKey each take the key out of the other collection. The getters
 * return unmodifiable snapshots, so later edits do not show through them.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentMetadataMutations {

    public final Map<String, Object> metadata = new HashMap<>();
    public final List<String> removedKeys = new ArrayList<>();

    public static ContentMetadataMutations setContentLength(ContentMetadataMutations mutations, long length) {
        // Stores length under the exo_len key as a boxed Long.
        return mutations.setLong("exo_len", length);
    }

    public static ContentMetadataMutations setRedirectUri(ContentMetadataMutations mutations, @Nullable Uri uri) {
        // A null uri records a removal of exo_redir instead of storing a value.
        return uri == null ? mutations.removeKey("exo_redir") : mutations.setString("exo_redir", uri.toString());
    }

    @CanIgnoreReturnValue
    public final ContentMetadataMutations setValue(String name, Object value) {
        // Both name and value must be non-null, or checkNotNull throws before anything changes.
        // List.remove then drops only the first occurrence of name from removedKeys.
        this.metadata.put(Assertions.checkNotNull(name), Assertions.checkNotNull(value));
        this.removedKeys.remove(name);
        return this;
    }

    public Map<String, Object> getMetadata() {
        // Copies the map and each byte[] value, so callers cannot change this object's arrays
        // through the result; other values are not copied.
        Map<String, Object> map = new HashMap<>(this.metadata);

        for (Map.Entry<String, Object> o : map.entrySet()) {
            if (o.getValue() instanceof byte[]) {
                byte[] obj = (byte[]) o.getValue();
                o.setValue(Arrays.copyOf(obj, obj.length));
            }
        }

        return Collections.unmodifiableMap(map);
    }

    public List<String> getRemovedKeys() {
        return Collections.unmodifiableList(new ArrayList<>(this.removedKeys));
    }

    @CanIgnoreReturnValue
    public ContentMetadataMutations removeKey(String key) {
        // Appends without checking for duplicates, so repeated calls list the key more than once.
        this.removedKeys.add(key);
        this.metadata.remove(key);
        return this;
    }

    @CanIgnoreReturnValue
    public ContentMetadataMutations setLong(String key, long value) {
        return setValue(key, value);
    }

    @CanIgnoreReturnValue
    public ContentMetadataMutations setString(String key, String value) {
        return setValue(key, value);
    }
}
