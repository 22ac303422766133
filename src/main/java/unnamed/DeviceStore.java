/*
 * Keeps the saved printer list as one JSON string in preferences under the DEV_LIST key. It also
 * holds print-size scaling helpers and a one-bit bitmap packer. Each list method reads that
 * string, parses it into DevInfo objects and matches entries by address; each writer serializes
 * the whole list back, so a change persists only once that write runs. Most list methods are
 * static synchronized on the class, so one read-modify-write cannot interleave with another;
 * removeDevice and the short-named wrappers are not synchronized themselves. addDevice puts the
 * newest device first and records it under the EQUITMENT key as the current device.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DeviceStore {
	/**
	 * Offset added inside scaleValue, scaleSpacing, scaleLength and scaleWithCount, but not
	 * scaleFloat; getBaseValue exposes it.
	 */
	private static final int BASE_VALUE = 100;

	public static float scaleValue(float value, int multiplier) {
		float pageWidth = PrintManager2.getInstance().getPageWidth();
		float currentScale = PrintManager2.getInstance().getCurrentScale();
		// The (int) cast truncates only value*multiplier+100, before the scale is applied: value
		// 2.5, multiplier 8, scale 2 and page width 384 give (int)120*2/384 = 0.625, which is
		// returned as 0.6.
		float scaled = (int) (value * multiplier + BASE_VALUE) * currentScale / pageWidth;
		// setScale(1, 4) rounds to one decimal with BigDecimal.ROUND_HALF_UP; a zero page width
		// makes the float infinite or NaN, and the BigDecimal constructor then throws
		// NumberFormatException, which is not caught here.
		return new BigDecimal(scaled).setScale(1, 4).floatValue();
	}

	public static float scaleSpacing(int divisor, int value, int count, int multiplier) {
		float pageWidth = PrintManager2.getInstance().getPageWidth();
		float denseScale = PrintManager2.getInstance().getDensityFactor();
		float scaled =
				((denseScale * (value * pageWidth / divisor * count + BASE_VALUE)) / pageWidth) * multiplier;
		return new BigDecimal(scaled).setScale(1, 4).floatValue();
	}

	public static float scaleLength(float length, int count) {
		float pageWidth = PrintManager2.getInstance().getPageWidth();
		float denseScale = PrintManager2.getInstance().getDensityFactor();
		float scaled =
				(denseScale * (int) ((length + BASE_VALUE) * count)) / pageWidth;
		return new BigDecimal(scaled).setScale(1, 4).floatValue();
	}

	public static float scaleWithCount(float length, int count, int multiplier) {
		float pageWidth = PrintManager2.getInstance().getPageWidth();
		float denseScale = PrintManager2.getInstance().getDensityFactor();
		float scaled =
				((denseScale * (length * count + BASE_VALUE)) / pageWidth) * multiplier;
		return new BigDecimal(scaled).setScale(1, 4).floatValue();
	}

	public static float scaleFloat(float value) {
		float pageWidth = PrintManager2.getInstance().getPageWidth();
		float denseScale = PrintManager2.getInstance().getDensityFactor();
		float scaled =
				(denseScale * value) / pageWidth;
		return new BigDecimal(scaled).setScale(1, 4).floatValue();
	}

	public static int getBaseValue() {
		return BASE_VALUE;
	}

	/**
	 * Compares each saved address with the name argument and returns the first hit; returns null
	 * when nothing matches or the list is empty. Each call re-reads preferences.
	 */
	public static synchronized DevInfo getDevice(Context context, String name) {
		List<DevInfo> devInfos = getDevList(context);
		DevInfo devInfo = null;
		if (devInfos != null) {
			for (DevInfo device : devInfos) {
				if (device.getAddress().equals(name)) {
					devInfo = device;
					Logger2.debug("getDevice devInfo isA9576 =  " + devInfo.isA9576());
					break;
				}
			}
		}
		return devInfo;
	}

	public static synchronized List<DevInfo> getDevList(Context context) {
		// An unset key reads as "" and leaves the list empty; a parse exception is printed and the
		// empty list created below is returned, yet callers still null-check the result.
		String string = PreferenceStore.getStringWithDefault(context, SPKey.DEV_LIST.getKey(), "");
		List<DevInfo> devList = new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(string)) {
				Logger2.debug("getStringCache devInfo isA9576 list =  " + string);
				devList = JsonUtils.fromJson(string, DevInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger2.debug("getStringCache return devInfo isA9576 list =  " + new Gson().toJson(devList));
		return devList;
	}

	/**
	 * Does nothing when devInfo is null or has no address. A saved entry with the same address is
	 * removed and the new object is inserted at index 0. Before that, the stored nameTwo is copied
	 * into the caller's devInfo, and so are the stored battery and update flag when the new
	 * battery is below 0. Example: saved [A, B] plus B gives [B, A], and EQUITMENT is set to B's
	 * address.
	 */
	public static synchronized void addDevice(Context context, DevInfo devInfo) {
		if (devInfo != null && !TextUtils.isEmpty(devInfo.getAddress())) {
			String key = SPKey.DEV_LIST.getKey();
			// Parsing here rather than through getDevList means a parse failure reaches the catch
			// and nothing is written, so the stored string is not overwritten.
			String string = PreferenceStore.getStringWithDefault(context, key, "");
			try {
				List<DevInfo> devInfos = new ArrayList<>();
				boolean exist = false;
				if (!TextUtils.isEmpty(string)) {
					devInfos = JsonUtils.fromJson(string, DevInfo.class);
					if (devInfos == null) {
						devInfos = new ArrayList<>();
					}
					if (devInfos.size() > 0) {
						for (int i = 0; i < devInfos.size(); i++) {
							DevInfo info = devInfos.get(i);
							if (devInfo.getAddress().equals(info.getAddress())) {
								exist = true;
								Logger2.debug("addDevice devInfo isA9576 =  " + devInfo.isA9576());
								if (!TextUtils.isEmpty(devInfo.getName())) {
									info.setName(devInfo.getName());
								}
								devInfo.setA9576(devInfo.isA9576());
								// The caller's alias is replaced by the stored one; saveDevice
								// captures its alias beforehand so it can restore it.
								devInfo.setNameTwo(info.getNameTwo());
								// A negative battery on the incoming object is replaced by the
								// stored battery, and the stored update flag is carried along with
								// it.
								if (devInfo.getBattery() < 0) {
									devInfo.setBattery(info.getBattery());
									if (!info.isUpdateSuccess()) {
										devInfo.setUpdateSuccess(false);
									} else {
										devInfo.setUpdateSuccess(true);
									}
								}
								// Removing and breaking at once keeps the index loop valid and
								// drops only the first match; later entries with the same address
								// stay.
								devInfos.remove(info);
								break;
							}
						}
					}
				}

				// Only a device not already saved gets paperOffBackMM 6, so re-adding a saved PC20
				// keeps whatever the caller set.
				if (!exist && PrintManager2.getInstance().isPc20Name(devInfo.getName())) {
					devInfo.setPaperOffBackMM(6);
				}

				// The most recently added device goes first and becomes the current one.
				devInfos.add(0, devInfo);
				String strList = JsonUtils.toJson(devInfos);
				Logger2.debug("setStringCache devInfo isA9576 list =  " + strList);
				PreferenceStore.putString2(context, key, strList);
				// Stores the plain address under EQUITMENT as the current device.
				PreferenceStore.putString2(context, SPKey.EQUITMENT.getKey(), devInfo.getAddress());
			} catch (Exception e2) {
				e2.printStackTrace();
			}

		}
	}

	/**
	 * Copies online state, bind status, manage flag and user bind from devInfo onto the saved
	 * entry with the same address, and copies the name only when it is non-empty. The list is
	 * written back even when no entry matches, which simply re-serializes it.
	 */
	public static synchronized void updateDevice(Context context, DevInfo devInfo) {
		if (devInfo == null || TextUtils.isEmpty(devInfo.getAddress())) {
			return;
		}

		try {
			List<DevInfo> devList = getDevList(context);
			if (devList != null && devList.size() > 0) {
				for (DevInfo device : devList) {
					if (devInfo.getAddress().equals(device.getAddress())) {
						if (!TextUtils.isEmpty(devInfo.getName())) {
							device.setName(devInfo.getName());
						}

						device.setOnline(devInfo.isOnline());
						device.setBind_status(devInfo.getBind_status());
						device.setIs_manage(devInfo.getIs_manage());
						device.setUser_bind(devInfo.getUser_bind());
						break;
					}
				}
			}
			String key = SPKey.DEV_LIST.getKey();
			String strList = JsonUtils.toJson(devList);
			PreferenceStore.putString2(context, key, strList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same effect as updateNameTwo, but it parses the raw string itself, so a parse failure skips
	 * the write; an empty saved string is rewritten as the JSON of an empty list. nameTwo is
	 * copied even when it is empty.
	 */
	public static synchronized void updateNameTwoInCache(Context context, DevInfo devInfo) {
		if (devInfo == null || TextUtils.isEmpty(devInfo.getAddress())) {
			return;
		}

		String key = SPKey.DEV_LIST.getKey();
		String string = PreferenceStore.getStringWithDefault(context, key, "");
		try {
			List<DevInfo> devInfos = new ArrayList<>();
			if (!TextUtils.isEmpty(string)) {
				devInfos = JsonUtils.fromJson(string, DevInfo.class);
				if (devInfos != null && devInfos.size() > 0) {
					for (DevInfo info : devInfos) {
						if (devInfo.getAddress().equals(info.getAddress())) {
							info.setNameTwo(devInfo.getNameTwo());
							break;
						}
					}
				}
			}
			String strList = JsonUtils.toJson(devInfos);
			PreferenceStore.putString2(context, key, strList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies nameTwo, even an empty one, onto the matching entry; because getDevList returns an
	 * empty list on a parse failure, that empty list is what gets written in that case.
	 */
	public static synchronized void updateNameTwo(Context context, DevInfo devInfo) {
		if (devInfo == null || TextUtils.isEmpty(devInfo.getAddress())) {
			return;
		}

		try {
			List<DevInfo> devList = getDevList(context);
			if (devList != null && devList.size() > 0) {
				for (DevInfo device : devList) {
					if (devInfo.getAddress().equals(device.getAddress())) {
						device.setNameTwo(devInfo.getNameTwo());
						break;
					}
				}
			}
			String key = SPKey.DEV_LIST.getKey();
			String strList = JsonUtils.toJson(devList);
			PreferenceStore.putString2(context, key, strList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies only the A4 paper-mode value onto the matching saved entry.
	 */
	public static synchronized void updateDeviceA9576(Context context, DevInfo devInfo) {
		if (devInfo == null || TextUtils.isEmpty(devInfo.getAddress())) {
			return;
		}

		try {
			List<DevInfo> devList = getDevList(context);
			if (devList != null && devList.size() > 0) {
				for (DevInfo device : devList) {
					if (devInfo.getAddress().equals(device.getAddress())) {
						device.setA9576(devInfo.isA9576());
						break;
					}
				}
			}
			String key = SPKey.DEV_LIST.getKey();
			String strList = JsonUtils.toJson(devList);
			PreferenceStore.putString2(context, key, strList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks the matching entry bound by forcing user_bind to 1, and copies the paper mode, voltage
	 * and battery power; all other fields keep their saved values.
	 */
	public static synchronized void updateDeviceBinding(Context context, DevInfo devInfo) {
		if (devInfo == null || TextUtils.isEmpty(devInfo.getAddress())) {
			return;
		}

		try {
			List<DevInfo> devList = getDevList(context);
			if (devList != null && devList.size() > 0) {
				for (DevInfo device : devList) {
					if (devInfo.getAddress().equals(device.getAddress())) {
						device.setA9576(devInfo.isA9576());
						device.setUser_bind(1);
						device.setVoltage(devInfo.getVoltage());
						device.setBatteryPower(devInfo.getBatteryPower());
						break;
					}
				}
			}
			String key = SPKey.DEV_LIST.getKey();
			String strList = JsonUtils.toJson(devList);
			PreferenceStore.putString2(context, key, strList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Not synchronized, unlike addDevice and the update methods. Removes the first entry with
	 * devInfo's address. If PrintManager2 reported that device ready, EQUITMENT is set to the JSON
	 * of the new first entry, or to "" when none remain. Nothing is written when the saved list is
	 * empty.
	 */
	public static void removeDevice(Context context, DevInfo devInfo) {
		List<DevInfo> devInfos = getDevList(context);
		if (devInfos != null && devInfos.size() > 0) {
			boolean isConnect = false;
			for (DevInfo info : devInfos) {
				if (devInfo.getAddress().equals(info.getAddress())) {
					// Checked while the entry is still in the list; only a ready device changes
					// the current-device key.
					isConnect = PrintManager2.getInstance().isSameDeviceReady(devInfo);
					// break follows the removal at once, so the for-each iterator is never
					// advanced after the change and no ConcurrentModificationException occurs.
					devInfos.remove(info);
					break;
				}
			}

			String strList = JsonUtils.toJson(devInfos);
			PreferenceStore.putString2(context, SPKey.DEV_LIST.getKey(), strList);
			if (isConnect) {
				String key = SPKey.EQUITMENT.getKey();
				if (devInfos.size() > 0) {
					String jsonData = JsonUtils.toJson(devInfos.get(0));
					PreferenceStore.putString2(context, key, jsonData);
				} else {
					PreferenceStore.putString2(context, key, "");
				}
			}
		}
	}

	/**
	 * Parses the saved list directly and keeps entries whose name passes isP23456Name, in saved
	 * order (newest first); a parse failure yields an empty result.
	 */
	public static synchronized List<DevInfo> getAiDevices(Context context) {
		String string = PreferenceStore.getStringWithDefault(context, SPKey.DEV_LIST.getKey(), "");
		List<DevInfo> devList = new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(string)) {
				devList = JsonUtils.fromJson(string, DevInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<DevInfo> aiList = new ArrayList<>();
		if (devList != null && devList.size() > 0) {
			for (DevInfo devInfo : devList) {
				if (PrintManager2.getInstance().isP23456Name(devInfo.getName())) {
					aiList.add(devInfo);
				}
			}
		}
		Logger2.debug("getAIDevices list =  " + new Gson().toJson(aiList));
		return aiList;
	}

	/**
	 * Same pattern as getAiDevices, filtered by isPc20Name.
	 */
	public static synchronized List<DevInfo> getPc20Devices(Context context) {
		String string = PreferenceStore.getStringWithDefault(context, SPKey.DEV_LIST.getKey(), "");
		List<DevInfo> devList = new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(string)) {
				devList = JsonUtils.fromJson(string, DevInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<DevInfo> pc20List = new ArrayList<>();
		if (devList != null && devList.size() > 0) {
			for (DevInfo devInfo : devList) {
				if (PrintManager2.getInstance().isPc20Name(devInfo.getName())) {
					pc20List.add(devInfo);
				}
			}
		}
		Logger2.debug("getPc20Devices list =  " + new Gson().toJson(pc20List));
		return pc20List;
	}

	/**
	 * Same pattern, filtered by isGenericName.
	 */
	public static synchronized List<DevInfo> getWrongDevices(Context context) {
		String string = PreferenceStore.getStringWithDefault(context, SPKey.DEV_LIST.getKey(), "");
		List<DevInfo> devList = new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(string)) {
				devList = JsonUtils.fromJson(string, DevInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<DevInfo> wrongList = new ArrayList<>();
		if (devList != null && devList.size() > 0) {
			for (DevInfo devInfo : devList) {
				if (PrintManager2.getInstance().isGenericName(devInfo.getName())) {
					wrongList.add(devInfo);
				}
			}
		}
		Logger2.debug("getWrongDevices list =  " + new Gson().toJson(wrongList));
		return wrongList;
	}

	/**
	 * Same pattern, filtered by isW40W50Name.
	 */
	public static synchronized List<DevInfo> getW40W50Devices(Context context) {
		String string = PreferenceStore.getStringWithDefault(context, SPKey.DEV_LIST.getKey(), "");
		List<DevInfo> devList = new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(string)) {
				devList = JsonUtils.fromJson(string, DevInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<DevInfo> matchedList = new ArrayList<>();
		if (devList != null && devList.size() > 0) {
			for (DevInfo devInfo : devList) {
				if (PrintManager2.getInstance().isW40W50Name(devInfo.getName())) {
					matchedList.add(devInfo);
				}
			}
		}
		Logger2.debug("getAIDevices list =  " + new Gson().toJson(matchedList));
		return matchedList;
	}

	/**
	 * Same pattern, filtered by isKnownModel.
	 */
	public static synchronized List<DevInfo> getA4Devices(Context context) {
		String string = PreferenceStore.getStringWithDefault(context, SPKey.DEV_LIST.getKey(), "");
		List<DevInfo> devList = new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(string)) {
				devList = JsonUtils.fromJson(string, DevInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<DevInfo> aiList = new ArrayList<>();
		if (devList != null && devList.size() > 0) {
			for (DevInfo devInfo : devList) {
				if (PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
					aiList.add(devInfo);
				}
			}
		}
		Logger2.debug("getA4Devices list =  " + new Gson().toJson(aiList));
		return aiList;
	}

	/**
	 * Returns 0 for a null device without touching preferences. Otherwise the result depends on
	 * the value stored under CHROMA+"47" and on the printer series reported by PrintManager2, not
	 * on devInfo's fields. Later checks override earlier ones and persist their value: P85 or P90
	 * forces 4, then B3 forces 1, so B3 wins if both hold.
	 */
	public static int resolveChromaMode(Context context, DevInfo devInfo) {
		if (devInfo == null) {
			return 0;
		}
		int chromaMode = 0;
		// Both branches read the same key with default 0. An A40-series printer keeps a stored 4,
		// while on any other printer that is not P85, P90 or B3 a stored 4 is saved back as 0 and
		// 0 is returned.
		if (PrintManager2.getInstance().isA40Series()) {
			chromaMode = PreferenceStore.getInt(context, SPKey.CHROMA.getKey() + "47", 0);
		} else {
			chromaMode = PreferenceStore.getInt(context, SPKey.CHROMA.getKey() + "47", 0);
			// Mode 4 is reset to 0 on other series.
			if (chromaMode == 4) {
				PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 0);
				chromaMode = 0;
			}
		}

		if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
			PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 4);
			chromaMode = 4;
		}
		if (PrintManager2.getInstance().isB3Device()) {
			PreferenceStore.putInt(context, SPKey.CHROMA.getKey() + "47", 1);
			chromaMode = 1;
		}
		return chromaMode;
	}

	// Packs the bitmap into one bit per pixel, eight pixels per byte; pixels darker than mid-grey set their bit.
	public static byte[] bitmapToBytes(Bitmap bitmap, int paintLineBytes, int linesToPrint) {
		try {
			// Rounds the row width up to whole bytes; paintLineBytes is the pixel width read per
			// row, so 384 gives 48 bytes and 10 gives 2, with the last 6 bits of each row left 0.
			int groupsPerRow = paintLineBytes % 8 == 0 ? paintLineBytes / 8 : paintLineBytes / 8 + 1;
			// Output length in bytes: bytes per row times rows, e.g. 48 × 100 = 4800.
			int totalBits = groupsPerRow * linesToPrint;

			byte[] result = new byte[totalBits];
			for (int i = 0; i < result.length; i++) {
				result[i] = 0;
			}

			int rowIndex = 0;
			int bitMask = 0;
			for (int lineId = 0; lineId < linesToPrint; lineId++) {
				int[] rowBuf = new int[paintLineBytes];
				// Reads one row of paintLineBytes pixels at y = lineId; a bitmap narrower than
				// that, or shorter than linesToPrint, makes getPixels throw, and the method
				// returns null.
				bitmap.getPixels(rowBuf, 0, paintLineBytes, 0, lineId, paintLineBytes, 1);
				bitMask = 0;
				for (int g = 0; g < paintLineBytes; g++) {
					// bitMask holds the pixel's position, 1 to 8, within the current byte; a ninth
					// pixel moves rowIndex to the next byte and restarts the count at 1.
					bitMask += 1;
					int color = rowBuf[g];
					if (bitMask > 8) {
						rowIndex++;
						bitMask = 1;
					}
					// -1 is opaque white (0xFFFFFFFF) and is skipped; other colours are averaged
					// over red, green and blue with alpha ignored, so fully transparent black
					// still counts as dark.
					if (color != -1) {
						// Bits fill most significant first: position 1 sets 0x80 and position 8
						// sets 0x01, so dark pixels at positions 1 and 3 give 0xA0.
						int bitPos = 1 << (8 - bitMask);
						int brightness = (Color.red(color) + Color.green(color) + Color.blue(color)) / 3;
						if (brightness < 128) {
							result[rowIndex] |= bitPos;
						}
					}
				}
				// Jumps to the first byte of the next row, so every row starts on a byte boundary
				// even when the width is not a multiple of 8.
				rowIndex = groupsPerRow * (lineId + 1);
			}
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	// ---- names the screens use ----

	/** Adds the device, or refreshes its saved entry (see addDevice), keeping the alias (nameTwo) the caller gave it. */
	public static void saveDevice(Context context, DevInfo devInfo) {
		// Captured before addDevice, which overwrites devInfo's nameTwo with the stored alias for
		// a known address. When the captured alias equals the device name, the stored alias is
		// left in place. A null devInfo makes addDevice do nothing and skips the restore.
		String nameTwo = devInfo == null ? "" : devInfo.getNameTwo();
		addDevice(context, devInfo);
		if (devInfo != null && !nameTwo.equals(devInfo.getName())) {
			devInfo.setNameTwo(nameTwo);
			updateNameTwo(context, devInfo);
		}
	}

	/**
	 * A plain call to addDevice, so the caller's nameTwo ends up as the stored alias; saveDevice
	 * keeps the caller's alias instead.
	 */
	public static void saveDeviceInfo(Context context, DevInfo devInfo) {
		addDevice(context, devInfo);
	}

	public static void saveDevInfo(Context context, DevInfo devInfo) {
		addDevice(context, devInfo);
	}

	public static void save(Context context, DevInfo devInfo) {
		addDevice(context, devInfo);
	}

	public static void updateWifiInfo(Context context, DevInfo devInfo) {
		updateDevice(context, devInfo);
	}

	public static void applyA4Mode(Context context, DevInfo devInfo) {
		updateDeviceA9576(context, devInfo);
	}

	/** The saved A4 paper mode of the device, or the one it carries when it isn't saved. */
	public static int getA4PaperType(Context context, DevInfo devInfo) {
		// A null device returns 0; an empty address skips the lookup and falls back to devInfo's
		// own value.
		if (devInfo == null) return 0;
		DevInfo saved = TextUtils.isEmpty(devInfo.getAddress()) ? null : getDevice(context, devInfo.getAddress());
		return saved != null ? saved.isA9576() : devInfo.isA9576();
	}

	public static DevInfo getDeviceByAddress(Context context, String address) {
		// A null address returns null without reading preferences.
		return address == null ? null : getDevice(context, address);
	}

	public static DevInfo getByAddress(Context context, String address) {
		return getDeviceByAddress(context, address);
	}

	public static DevInfo findByAddress(Context context, String address) {
		return getDeviceByAddress(context, address);
	}

	public static List<DevInfo> getAllDevices(Context context) {
		return getDevList(context);
	}

	public static List<DevInfo> getDeviceList(Context context) {
		return getDevList(context);
	}

	/** Saved devices whose name has "D1" (the cup models). */
	public static List<DevInfo> getDevicesMatchingD1(Context context) {
		// Keeps the saved order, newest first; a null list gives an empty result.
		List<DevInfo> result = new ArrayList<>();
		List<DevInfo> all = getDevList(context);
		if (all != null) {
			for (DevInfo d : all) {
				if (PrintManager2.getInstance().isCupDeviceName(d.getName())) result.add(d);
			}
		}
		return result;
	}
}
