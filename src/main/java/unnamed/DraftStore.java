/*
 * Keeps the user's sticker drafts as one JSON array in a single preference string, read and
 * written whole. Each change loads the full list through loadDrafts, edits it in memory and writes
 * it back with saveDrafts, so the stored string is replaced on every save. Drafts are matched by
 * their time value, which acts as their key. The typed Gson adds an "@type" field to each
 * DraftSticker so subclasses survive a round trip. Older untagged JSON is repaired on load, and
 * hex-encoded Java serialization data is backed up and converted by migrateLegacyDrafts.
 */
package unnamed;

import android.text.TextUtils;

import com.talralio.apartmentsabc.model.DraftSticker;
import com.talralio.apartmentsabc.model.DrawableDraftSticker;
import com.talralio.apartmentsabc.model.FormDraft;
import com.talralio.apartmentsabc.model.NewTimeDraft;
import com.talralio.apartmentsabc.model.NewTimeStickerInfo;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.model.TextDraftSticker;
import com.talralio.apartmentsabc.model.TimeDraft;
import com.talralio.apartmentsabc.model.TimeStickerInfo;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.form.bean.FormBean;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DraftStore {

    /**
     * Has no adapters, so it writes and reads a DraftSticker by its declared fields only; the
     * typed adapters call it so that they are not entered again for the same object.
     */
    public static final Gson plainGson = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    public static Gson getPlainGson() {
        return plainGson;
    }

    /**
     * Decodes two hex digits per byte. Lower case is accepted through toUpperCase and outer spaces
     * are trimmed; an odd length or any other character returns null. Example: "0aFF" becomes
     * bytes 0x0A and 0xFF.
     */
    public static byte[] hexToBytes(String hex) {
        hex = hex.toUpperCase().trim();
        if (hex.length() % 2 != 0) return null;
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i++) {
            int c = hex.charAt(i);
            int b;
            if (c >= '0' && c <= '9') b = c - '0';
            else if (c >= 'A' && c <= 'F') b = c - 'A' + 10;
            else return null;
            int val = b * 16;
            // The second digit of a pair is read here, so i moves two places per pass; i is now
            // odd and i / 2 is the byte index, e.g. i = 3 writes result[1].
            c = hex.charAt(++i);
            if (c >= '0' && c <= '9') b = c - '0';
            else if (c >= 'A' && c <= 'F') b = c - 'A' + 10;
            else return null;
            val += b;
            // The cast keeps the low eight bits, so a value of 255 is stored as -1.
            result[i / 2] = (byte) val;
        }
        return result;
    }

    /**
     * Removes the first draft whose time equals draftId, unless draftId is 0, then inserts the new
     * draft at the front. Returns the new draft's time, the key that the next save of it passes back.
     */
    public static long replaceDraft(long draftId, StickerDraft stickerDraft) {
        List<StickerDraft> stickerDraftList = loadDrafts();
        if (draftId != 0) {
            // The break is required because removing and then continuing the for-each loop over
            // the same list would throw ConcurrentModificationException.
            for (StickerDraft sticker : stickerDraftList) {
                if (draftId == sticker.getTime()) {
                    stickerDraftList.remove(sticker);
                    break;
                }
            }
        }
        // Inserting at index 0 keeps the most recently saved draft first in the stored list.
        stickerDraftList.add(0, stickerDraft);
        saveDrafts(stickerDraftList);
        return stickerDraft.getTime();
    }

    /**
     * Passing 0 skips the removal step, so a stored draft with the same time is kept next to the
     * new one.
     */
    public static long addDraft(StickerDraft stickerDraft) {
        return replaceDraft(0, stickerDraft);
    }

    /**
     * Writes the raw string only when no backup exists yet, so the first failing data is kept and
     * later failures never overwrite it. Any exception is printed and swallowed.
     */
    public static void backupRawDrafts(String rawData) {
        try {
            String backupKey = SPKey.DRAFT_DATA_BACKUP.getKey();
            String existingBackup = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(), backupKey, "");
            if (TextUtils.isEmpty(existingBackup)) {
                PreferenceStore.putString2(MyApplication.getAppInstance(), backupKey, rawData);
                Logger2.error("Draft deserialization failed, backed up raw data to " + backupKey + " (length=" + rawData.length() + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves even when no draft matched, and returns true in every case.
     */
    public static boolean deleteDraft(StickerDraft stickerDraft) {
        List<StickerDraft> stickerDraftList = loadDrafts();
        if (stickerDraftList != null && stickerDraftList.size() > 0) {
            for (StickerDraft sticker : stickerDraftList) {
                if (sticker.getTime() == stickerDraft.getTime()) {
                    stickerDraftList.remove(sticker);
                    break;
                }
            }
        }
        saveDrafts(stickerDraftList);
        return true;
    }

    /**
     * Each pending draft removes at most one stored draft of equal time. A null or empty argument
     * returns before anything is read or written.
     */
    public static void deleteDrafts(List<StickerDraft> pendingDraft) {
        if (pendingDraft == null || pendingDraft.size() == 0) return;
        List<StickerDraft> stickerDraftList = loadDrafts();
        if (stickerDraftList != null && stickerDraftList.size() > 0) {
            for (StickerDraft draft : pendingDraft) {
                for (StickerDraft sticker : stickerDraftList) {
                    if (sticker.getTime() == draft.getTime()) {
                        stickerDraftList.remove(sticker);
                        break;
                    }
                }
            }
        }
        saveDrafts(stickerDraftList);
    }

    /**
     * For each draft, counts the time, new-time and form stickers already present in typed form,
     * and turns each drawable sticker with an empty path into the next kind whose info list still
     * has unclaimed entries. Example: one time info and one form info with stickers [TimeDraft,
     * drawable without path] gives timeCount 1 after the first, so the second becomes a FormDraft.
     */
    public static void fixStickerSubtypes(List<StickerDraft> drafts) {
        for (StickerDraft stickerDraft : drafts) {
            List<DraftSticker> stickers = stickerDraft.getDraftStickers();
            if (stickers == null || stickers.isEmpty()) continue;
            int timeCount = 0;
            int newTimeCount = 0;
            int formCount = 0;
            List<TimeStickerInfo> timeStickers = stickerDraft.getTimeStickerInfoList();
            List<NewTimeStickerInfo> newTimeStickers = stickerDraft.getNewTimeStickerInfoList();
            List<FormBean> formStickers = stickerDraft.getFormStickerInfoList();
            for (int i = 0; i < stickers.size(); i++) {
                DraftSticker sticker = stickers.get(i);
                if (sticker instanceof DrawableDraftSticker) {
                    // A drawable sticker without a path was saved untyped; rebuild it as the next pending subtype
                    if (TextUtils.isEmpty(sticker.getPath())) {
                        DraftSticker fixed;
                        // Kinds are tried in the order time, new-time, form; when every list is
                        // used up, the sticker stays as it is.
                        if (timeStickers != null && timeCount < timeStickers.size()) {
                            fixed = rebuildSticker(sticker, TimeDraft.class);
                            timeCount++;
                        } else if (newTimeStickers != null && newTimeCount < newTimeStickers.size()) {
                            fixed = rebuildSticker(sticker, NewTimeDraft.class);
                            newTimeCount++;
                        } else if (formStickers != null && formCount < formStickers.size()) {
                            fixed = rebuildSticker(sticker, FormDraft.class);
                            formCount++;
                        } else {
                            fixed = null;
                        }
                        if (fixed != null) {
                            // A failed rebuild returns null, and the original sticker is then left
                            // in place.
                            stickers.set(i, fixed);
                        }
                    }
                } else if (sticker instanceof TimeDraft) {
                    timeCount++;
                } else if (sticker instanceof NewTimeDraft) {
                    newTimeCount++;
                } else if (sticker instanceof FormDraft) {
                    formCount++;
                }
            }
        }
    }

    /**
     * Created lazily by getTypedGson and null until its first call, so it is read through that
     * method.
     */
    public static Gson typedGson;

    public static class DraftStickerSerializer implements JsonSerializer<DraftSticker> {
        @Override
        public JsonElement serialize(DraftSticker src, Type typeOfSrc, JsonSerializationContext context) {
            JsonElement element = getPlainGson().toJsonTree(src, src.getClass());
            JsonObject obj = element.getAsJsonObject();
            // The tag holds the fully qualified runtime class name, which the deserializer loads
            // back with Class.forName.
            obj.addProperty("@type", src.getClass().getName());
            return obj;
        }
    }

    public static class DraftStickerDeserializer implements JsonDeserializer<DraftSticker> {
        @Override
        public DraftSticker deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject obj = json.getAsJsonObject();
            Class<?> concreteType;
            if (obj.has("@type")) {
                try {
                    // A tag naming a DraftSticker subtype selects that class. A tag naming any
                    // other class falls back to DrawableDraftSticker, as does a name that cannot
                    // be loaded.
                    Class<?> candidate = Class.forName(obj.get("@type").getAsString());
                    concreteType = DraftSticker.class.isAssignableFrom(candidate) ? candidate : DrawableDraftSticker.class;
                } catch (ClassNotFoundException e) {
                    Logger2.error("DraftSticker type not found: " + obj.get("@type").getAsString() + ", fallback to DrawableDraftSticker");
                    concreteType = DrawableDraftSticker.class;
                }
            } else if (obj.has("bubbleId") || obj.has("editContent")) {
                concreteType = TextDraftSticker.class;
            } else {
                concreteType = DrawableDraftSticker.class;
            }
            return (DraftSticker) getPlainGson().fromJson(obj, concreteType);
        }
    }

    /**
     * Builds the typed instance on first use under a lock on DraftStore.class, checking for null
     * both before and inside the lock.
     */
    public static Gson getTypedGson() {
        if (typedGson == null) {
            synchronized (DraftStore.class) {
                if (typedGson == null) {
                    // Both adapters are registered for the whole DraftSticker hierarchy, so any
                    // field or list element declared as DraftSticker or one of its subclasses goes
                    // through them.
                    typedGson = new GsonBuilder()
                            .disableHtmlEscaping()
                            .registerTypeHierarchyAdapter(DraftSticker.class, new DraftStickerSerializer())
                            .registerTypeHierarchyAdapter(DraftSticker.class, new DraftStickerDeserializer())
                            .create();
                }
            }
        }
        return typedGson;
    }

    /**
     * Never returns null. Empty, unparseable or legacy data gives an empty list; unparseable and
     * legacy data are backed up, legacy data is left for migrateLegacyDrafts. Untagged JSON is fixed and rewritten with tags,
     * so a load can write preferences.
     */
    public static List<StickerDraft> loadDrafts() {
        String json = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(), SPKey.DRAFT_DATA.getKey(), "");
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        if (!isLegacyHexData(json)) {
            try {
                Type listType = new TypeToken<List<StickerDraft>>(){}.getType();
                List<StickerDraft> result = getTypedGson().fromJson(json, listType);
                // Repair runs only on untagged JSON that has a "draftStickers" key. Once
                // saveDrafts has rewritten it with tags, later loads skip this branch.
                if (result != null && !result.isEmpty() && needsTypeTags(json)) {
                    Logger2.info("getDrafts: fixing DraftSticker subtypes and re-serializing with @type");
                    fixStickerSubtypes(result);
                    saveDrafts(result);
                }
                // Gson returns null when the stored text is the JSON literal null, so that case is
                // turned into an empty list here.
                return result == null ? new ArrayList<>() : result;
            } catch (Exception e) {
                // Non-legacy JSON that fails to parse is backed up and falls through to an empty
                // list.
                Logger2.error("getDrafts: JSON parse failed", e);
                backupRawDrafts(json);
            }
        }
        // Tested again because the parse branch above is skipped for legacy data; non-legacy data
        // only reaches this point after a failed parse.
        if (isLegacyHexData(json)) {
            backupRawDrafts(json);
            Logger2.info("getDrafts: legacy hex data detected, backup saved, waiting for migration");
        }
        return new ArrayList<>();
    }

    /**
     * Loads and parses the whole stored list on each call, then keeps the drafts whose
     * getDraftType is 2, in stored order; the other getType methods work the same way.
     */
    public static List<StickerDraft> getType2Drafts() {
        List<StickerDraft> stickerDrafts = new ArrayList<>();
        List<StickerDraft> stickerDraftList = loadDrafts();
        if (stickerDraftList.size() > 0) {
            for (StickerDraft stickerDraft : stickerDraftList) {
                if (stickerDraft.getDraftType() == 2) {
                    stickerDrafts.add(stickerDraft);
                }
            }
        }
        return stickerDrafts;
    }

    public static List<StickerDraft> getType4Drafts() {
        List<StickerDraft> stickerDrafts = new ArrayList<>();
        List<StickerDraft> stickerDraftList = loadDrafts();
        if (stickerDraftList.size() > 0) {
            for (StickerDraft stickerDraft : stickerDraftList) {
                if (stickerDraft.getDraftType() == 4) {
                    stickerDrafts.add(stickerDraft);
                }
            }
        }
        return stickerDrafts;
    }

    public static List<StickerDraft> getType1Drafts() {
        List<StickerDraft> stickerDrafts = new ArrayList<>();
        List<StickerDraft> stickerDraftList = loadDrafts();
        if (stickerDraftList.size() > 0) {
            for (StickerDraft stickerDraft : stickerDraftList) {
                if (stickerDraft.getDraftType() == 1) {
                    stickerDrafts.add(stickerDraft);
                }
            }
        }
        return stickerDrafts;
    }

    public static List<StickerDraft> getType1DraftsByLabel(int label) {
        List<StickerDraft> stickerDrafts = new ArrayList<>();
        List<StickerDraft> stickerDraftList = loadDrafts();
        if (stickerDraftList.size() > 0) {
            for (StickerDraft stickerDraft : stickerDraftList) {
                // A label of 0 disables the label filter, so every type-1 draft is returned.
                if (label == 0) {
                    if (stickerDraft.getDraftType() == 1) {
                        stickerDrafts.add(stickerDraft);
                    }
                } else {
                    if (stickerDraft.getDraftType() == 1 && stickerDraft.getLabel() == label) {
                        stickerDrafts.add(stickerDraft);
                    }
                }
            }
        }
        return stickerDrafts;
    }

    public static List<StickerDraft> getType6Drafts() {
        List<StickerDraft> stickerDrafts = new ArrayList<>();
        List<StickerDraft> stickerDraftList = loadDrafts();
        if (stickerDraftList.size() > 0) {
            for (StickerDraft stickerDraft : stickerDraftList) {
                if (stickerDraft.getDraftType() == 6) {
                    stickerDrafts.add(stickerDraft);
                }
            }
        }
        return stickerDrafts;
    }

    public static List<StickerDraft> getType3Drafts() {
        List<StickerDraft> stickerDrafts = new ArrayList<>();
        List<StickerDraft> stickerDraftList = loadDrafts();
        if (stickerDraftList.size() > 0) {
            for (StickerDraft stickerDraft : stickerDraftList) {
                if (stickerDraft.getDraftType() == 3) {
                    stickerDrafts.add(stickerDraft);
                }
            }
        }
        return stickerDrafts;
    }

    public static boolean hasLegacyDraftData() {
        String json = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(), SPKey.DRAFT_DATA.getKey(), "");
        return isLegacyHexData(json);
    }

    // Java serialization streams start with the magic bytes AC ED 00 05
    public static boolean isLegacyHexData(String data) {
        // Strings shorter than eight characters cannot hold the prefix and are not legacy. The
        // comparison ignores case.
        if (TextUtils.isEmpty(data) || data.length() < 8) return false;
        return "ACED0005".equals(data.substring(0, 8).toUpperCase());
    }

    /**
     * Returns true only when legacy data was decoded into a non-empty list and rewritten as JSON.
     * On any failure the stored string is left unchanged, and the backup taken first remains.
     */
    public static boolean migrateLegacyDrafts() {
        String key = SPKey.DRAFT_DATA.getKey();
        String json = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(), key, "");
        if (!isLegacyHexData(json)) return false;
        backupRawDrafts(json);
        byte[] rawBytes = hexToBytes(json);
        if (rawBytes == null) {
            Logger2.error("migrate: hex decode failed");
            return false;
        }
        List<StickerDraft> drafts = deserializeLegacyDrafts(rawBytes);
        if (drafts == null || drafts.isEmpty()) {
            Logger2.error("migrate: lenient deserialize failed or empty");
            return false;
        }
        try {
            String newJson = getTypedGson().toJson(drafts);
            PreferenceStore.putString2(MyApplication.getAppInstance(), key, newJson);
            // The backup is cleared only after the new JSON has been written, so a migration that
            // fails earlier still leaves the raw data backed up.
            PreferenceStore.putString2(MyApplication.getAppInstance(), SPKey.DRAFT_DATA_BACKUP.getKey(), "");
            Logger2.info("migrate: success, migrated " + drafts.size() + " drafts to JSON, backup cleared");
            return true;
        } catch (Exception e) {
            Logger2.error("migrate: Gson serialize failed", e);
            return false;
        }
    }

    /**
     * Reads one object from the bytes and casts it to a list of drafts. Stream, class and cast
     * errors are logged or printed, and then null is returned.
     */
    public static List<StickerDraft> deserializeLegacyDrafts(byte[] rawBytes) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(rawBytes);
            ObjectInputStream ois = new ObjectInputStream(bais) {
                @Override
                public ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
                    ObjectStreamClass desc = super.readClassDescriptor();
                    try {
                        Class<?> localClass = Class.forName(desc.getName());
                        ObjectStreamClass localDesc = ObjectStreamClass.lookup(localClass);
                        // When the stream's serialVersionUID differs from the local class's, the
                        // local descriptor replaces it so that reading does not stop with an
                        // InvalidClassException. Classes that are not found locally keep the
                        // stream descriptor.
                        if (localDesc != null && localDesc.getSerialVersionUID() != desc.getSerialVersionUID()) {
                            Logger2.error("serialVersionUID mismatch for " + desc.getName()
                                    + ": stream=" + desc.getSerialVersionUID()
                                    + ", local=" + localDesc.getSerialVersionUID()
                                    + ", using local");
                            return localDesc;
                        }
                        return desc;
                    } catch (ClassNotFoundException e) {
                        return desc;
                    }
                }
            };
            Object result = ois.readObject();
            @SuppressWarnings("unchecked")
            List<StickerDraft> list = (List<StickerDraft>) result;
            return list;
        } catch (StreamCorruptedException e) {
            Logger2.error("StreamCorruptedException: data may not be Java serialized format");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a sticker into another DraftSticker type by writing its fields as JSON and reading
     * them into the target class. Gson skips fields the target lacks. Returns null on failure.
     */
    public static DraftSticker rebuildSticker(DraftSticker src, Class<? extends DraftSticker> target) {
        try {
            String json = getPlainGson().toJson(src, src.getClass());
            return getPlainGson().fromJson(json, target);
        } catch (Exception e) {
            Logger2.error("rebuildSticker failed: " + target.getSimpleName(), e);
            return null;
        }
    }

    public static boolean needsTypeTags(String json) {
        return json != null && json.contains("\"draftStickers\"") && !json.contains("\"@type\"");
    }

    /**
     * Copies only the name onto the first draft of equal time, saves the list whether or not one
     * matched, and returns true in every case.
     */
    public static boolean renameDraft(StickerDraft stickerDraft) {
        List<StickerDraft> stickerDraftList = loadDrafts();
        if (stickerDraftList != null && stickerDraftList.size() > 0) {
            for (StickerDraft sticker : stickerDraftList) {
                if (sticker.getTime() == stickerDraft.getTime()) {
                    sticker.setName(stickerDraft.getName());
                    break;
                }
            }
        }
        saveDrafts(stickerDraftList);
        return true;
    }

    /**
     * Failures are logged and swallowed, so a caller cannot tell whether the write happened.
     */
    public static void saveDrafts(List<StickerDraft> drafts) {
        try {
            String json = getTypedGson().toJson(drafts);
            PreferenceStore.putString2(MyApplication.getAppInstance(), SPKey.DRAFT_DATA.getKey(), json);
        } catch (Exception e) {
            Logger2.error("saveDraftsToJson failed", e);
        }
    }

}
