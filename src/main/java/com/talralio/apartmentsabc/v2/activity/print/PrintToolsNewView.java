/*
 * Builds a print-settings panel by inflating its layout into itself and binding the child views
 * with ButterKnife. The panel shows the printer's connection state next to option toggles, and
 * which toggles appear depends on the edit mode. Callers set the panel up through applyEditType or
 * setEditModel and the setters, and refresh the printer row with refreshStatus or
 * updateConnectionStatus. Choices are read back through getters that query the selected state of
 * the toggle views. Taps go through onClickView, which keeps the minimum-selection rules of each
 * option group and passes every change to the single OnPrintClickListener. paperSize and a4Paper
 * are shared state that updateConnectionStatus, setPaperWidth, showUnsupportedHint and
 * setNotSupportWrongSize all rewrite, so the last of these calls decides the width shown.
 */
package com.talralio.apartmentsabc.v2.activity.print;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportA4SmallPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportWrongPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

public class PrintToolsNewView extends LinearLayout {
    /**
     * Holds the current ButterKnife binding. It is null after onDetachedFromWindow, and
     * onAttachedToWindow checks for that null to bind again.
     */
    public Unbinder unbinder;
    @BindView(R.id.iv_device_icon)
    ImageView ivDeviceIcon;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.v_connect_status)
    View vConnectStatus;
    @BindView(R.id.tv_connect_status)
    TextView tvConnectStatus;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.lv_connect_status)
    LinearLayout lvConnectStatus;
    /**
     * Replaces lvConnectStatus when the printer or the chosen width cannot be used. onClickView
     * reads both its visibility and its exact text to decide which popup the print button opens,
     * so changing these strings breaks that routing.
     */
    @BindView(R.id.tv_paper_status)
    TextView tvPaperStatus; //不支持机型的提示
    /**
     * Shows the width label that updateConnectionStatus and setPaperWidth write. Tapping it sends
     * the current paperSize code to onChgViewSize.
     */
    @BindView(R.id.tv_paper_type)
    TextView tvPaperType;

    //横向
    @BindView(R.id.tv_horizontal)
    TextView tvHorizontal;

    //纵向
    @BindView(R.id.tv_vertical)
    TextView tvVertical;
    /**
     * Only meaningful in horizontal orientation. Choosing vertical in onClickView hides it as
     * INVISIBLE, while setOrientationType and setPaperWidth may hide it as GONE, so the layout can
     * shift depending on which path ran.
     */
    @BindView(R.id.tv_set_paper_length)
    TextView tvSetPaperLength;
    /**
     * tvQuestion through tvKnowledge form one group. getQuestionCheckboxSelectedCount counts the
     * items in it that are selected and clickable, and onClickView uses that count to block
     * clearing the last one.
     */
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_parsing)
    TextView tvParsing;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.tv_reviews)
    TextView tvReviews;
    @BindView(R.id.tv_knowledge)
    TextView tvKnowledge;
    /**
     * Holds the line count as text. getlines parses this text rather than returning the lines
     * field, so the text must stay a plain integer.
     */
    @BindView(R.id.tv_lines)
    TextView tvLines;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    /**
     * Displays fontSizeLevel. The plus and minus handlers and setFontSizeLevel rewrite it.
     */
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;
    @BindView(R.id.iv_textSizeAdd)
    ImageView ivTextSizeAdd;
    @BindView(R.id.iv_textSizeReduce)
    ImageView ivTextSizeReduce;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_export)
    TextView tvExport;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    /**
     * tvGHYNotes, tvGHYTranslate and tvGHYSrc form a group in which onClickView keeps at least one
     * item selected. applyEditType selects all three for edit type 7.
     */
    @BindView(R.id.tv_ghy_notes)
    TextView tvGHYNotes;
    @BindView(R.id.tv_ghy_translate)
    TextView tvGHYTranslate;
    @BindView(R.id.tv_ghy_src)
    TextView tvGHYSrc;
    @BindView(R.id.lv_refresh_algorithm)
    LinearLayout lvAlgorithmSet;
    @BindView(R.id.tv_refresh_algorithm)
    TextView tvRefreshAlgorithm;

    @BindView(R.id.tv_meaning)
    TextView tvMeaning;
    /**
     * tvOrgWord and tvTransWord are the pair that getWordType turns into a code of 1, 2 or 3.
     */
    @BindView(R.id.tv_org_word)
    TextView tvOrgWord;
    @BindView(R.id.tv_trans_word)
    TextView tvTransWord;
    //翻译句子
    @BindView(R.id.tv_fy_org_word)
    TextView tvFYOrgWord;
    /**
     * Paired with tvFYOrgWord. getTranslateType combines the two into a code, and onClickView
     * stops both from being cleared at once.
     */
    @BindView(R.id.tv_fy_org_trans)
    TextView tvFYOrgTrans;
    /**
     * tvBottom and tvLast act as a two-way choice that onClickView keeps exclusive. getShowBottom
     * reports tvBottom's state.
     */
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    /**
     * applyEditType resets this row to visible on each call and hides it again for edit types 9
     * and 4003.
     */
    @BindView(R.id.lv_chg_paper)
    LinearLayout lvChgPaper;
    @BindView(R.id.lv_text_size_chg)
    LinearLayout lvTextSizeChg;
    @BindView(R.id.lv_ghy_print_range)
    LinearLayout lvGHYPrintRange;
    @BindView(R.id.lv_wycd_print_range)
    LinearLayout lvWYCDPrintRange;
    @BindView(R.id.lv_fy_print_range)
    LinearLayout lvFYPrintRange;
    @BindView(R.id.lv_ctdy_print_range)
    LinearLayout lvCTDYPrintRange;
    /**
     * For edit types 1, 3 and 4, setPaperWidth and setOrientationType show this row only when the
     * width is not A4.
     */
    @BindView(R.id.lv_wrong_parsing)
    LinearLayout lvWrongParsing;
    @BindView(R.id.lv_bdc_print_range)
    LinearLayout lvBDCPrintRange;
    /**
     * Only setSingleWord(true) shows this second word range row.
     */
    @BindView(R.id.lv_bdc_print_range_last)
    LinearLayout lvBDCPrintRangeLast;

    //日常打印设置
    @BindView(R.id.lv_daily_print_set)
    LinearLayout lvDailyPrintSet;


    //word  phrase  change example
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_word_phrase)
    TextView tvWordPhrase;
    @BindView(R.id.tv_word_change)
    TextView tvWordChange;
    @BindView(R.id.tv_word_example)
    TextView tvWordExample;

    @BindView(R.id.lv_word_way)
    LinearLayout lvWordWay;
    @BindView(R.id.lv_word_line_set)
    LinearLayout lvWordLineSet;
    /**
     * The alternative to tvBottom. Selecting it reports onBottom(false).
     */
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_chg_bg)
    TextView tvChBg;
    /**
     * Its selection is toggled by tapping, forced on by selectQrCode and read by
     * isAddQrCodeSelected.
     */
    @BindView(R.id.tv_add_qrcode)
    TextView tvAddQrCode;

    /**
     * applyEditType reads this flag for types 1, 3 and 4 to hide the parsing row, the text-size
     * row and the divider. setEditBitmap therefore has to run before applyEditType to take effect.
     */
    public boolean editBitmap;
    /**
     * hasSrc, hasTrans and hasNotes are cached copies. Only isSrcSelected, isTransSelected and
     * isNotesSelected refresh them from the toggles, and their setters change the cache but not
     * the views.
     */
    public boolean hasSrc = true;
    public boolean hasTrans = true;
    public boolean hasNotes = true;
    public boolean all = true;
    /**
     * Besides setSingleWord, applyEditType reads this flag to hide export for type 8, so its value
     * at the time applyEditType runs is what counts.
     */
    public boolean singleWord;
    public int translateType = 3;
    /**
     * Text-size step. The plus and minus buttons keep it within 1 to 9, starting from 2.
     * setFontSizeLevel stores whatever value it is given.
     */
    public int fontSizeLevel = 2;
    /**
     * The mode last passed to applyEditType. updateConnectionStatus, setPaperWidth,
     * setOrientationType and setOnlyQuestion branch on it, so it must be set before they run.
     */
    public int editType;
    /**
     * The ready printer's DevInfo as of the last updateConnectionStatus, or null when no printer
     * was ready. setPaperWidth may rewrite its width code.
     */
    public DevInfo printDevice = null;

    public boolean isA4Paper() {
        return a4Paper;
    }

    /**
     * True when output uses A4 width. Besides setPaperWidth, the status and hint methods also
     * overwrite it, so it only reflects the latest of those calls.
     */
    public boolean a4Paper = true; //是否是A4纸宽

    public boolean isAddQrCodeSelected(){
        return tvAddQrCode.isSelected();
    }

    /**
     * Refreshes hasNotes from the toggle as a side effect, so the field is only current right
     * after this call.
     */
    public boolean isNotesSelected() {
        hasNotes = tvGHYNotes.isSelected();
        return hasNotes;
    }

    /**
     * Refreshes hasSrc from the toggle before returning it, in the same way as isNotesSelected.
     */
    public boolean isSrcSelected() {
        hasSrc = tvGHYSrc.isSelected();
        return hasSrc;
    }

    public int paperSize = 1; //A4=1，2寸,3寸,4寸,纸宽（默认为A4纸宽）

    /**
     * Returns the code last written by updateConnectionStatus or setPaperWidth.
     */
    public int getPaperSize() {
        return paperSize;
    }

    /**
     * Lets a caller reach the hint view directly. Its text also drives the print button routing in
     * onClickView.
     */
    public TextView getPaperStatusText() {
        return tvPaperStatus;
    }

    public boolean getShowBottom() {
        return tvBottom.isSelected();
    }

    /**
     * Returns 3 when both translation toggles are selected, 1 when only the original is selected
     * and 2 when only the translation is selected. It falls back to 3 when neither is selected.
     * Example: tvFYOrgWord selected and tvFYOrgTrans cleared gives 1.
     */
    public int getTranslateType() {
        int type = 3;
        if (tvFYOrgWord.isSelected() && tvFYOrgTrans.isSelected()) {
            type = 3;
        } else if (tvFYOrgWord.isSelected()) {
            type = 1;
        } else if (tvFYOrgTrans.isSelected()) {
            type = 2;
        }
        return type;
    }

    public boolean getWord() {
        return tvWord.isSelected();
    }

    public boolean getWordChg() {
        return tvWordChange.isSelected();
    }

    public boolean getWordEg() {
        return tvWordExample.isSelected();
    }

    public boolean getWordMean() {
        return tvMeaning.isSelected();
    }

    public boolean getWordPhrase() {
        return tvWordPhrase.isSelected();
    }

    /**
     * Uses the same coding as getTranslateType, applied to tvOrgWord and tvTransWord. Example:
     * only tvTransWord selected gives 2, and neither selected still gives 3.
     */
    public int getWordType() {
        int type = 3;
        if (tvOrgWord.isSelected() && tvTransWord.isSelected()) {
            type = 3;
        } else if (tvOrgWord.isSelected()) {
            type = 1;
        } else if (tvTransWord.isSelected()) {
            type = 2;
        }
        return type;
    }

    /**
     * Parses the text of tvLines instead of returning lines. Integer.parseInt throws
     * NumberFormatException if that text is not an integer.
     */
    public int getlines() {
        return Integer.parseInt(tvLines.getText().toString());
    }

    /**
     * Refreshes hasTrans from the toggle before returning it, in the same way as isNotesSelected.
     */
    public boolean isTransSelected() {
        hasTrans = tvGHYTranslate.isSelected();
        return hasTrans;
    }

    public boolean isSingleWord() {
        return singleWord;
    }

    /**
     * The line count shown in tvLines. iv_add and iv_minus step it within 0 to 8, starting from 1.
     */
    public int lines = 1;

    /**
     * Each of the three constructors passes its arguments to LinearLayout and then calls
     * initialize, so the layout is inflated and bound however the view is created.
     */
    public PrintToolsNewView(Context context) {
        super(context);
        initialize(context);
    }

    public PrintToolsNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public PrintToolsNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Inflates with this view as parent and binds; onDetachedFromWindow releases the binding and
     * onAttachedToWindow restores it.
     */
    public final void initialize(Context context) {
        // Because this view is passed as root, the inflated layout is attached to it and the
        // returned view is this view itself, which is what gets bound.
        View rootView = LayoutInflater.from(context).inflate(R.layout.subs_view_print_tools_new, this);
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * Passes an empty event, so the width-change toast in updateConnectionStatus is never shown
     * from this path.
     */
    public void refreshStatus(boolean showTip) {
        updateConnectionStatus(showTip, "");
    }

    /**
     * Recomputes a4Paper, printDevice and paperSize, then picks the device to show from the stored
     * connection type and finally sets the icon, name, status and hint views. showTip and pcEvent
     * only affect whether a toast announces a width change.
     */
    public void updateConnectionStatus(boolean showTip, String pcEvent) {
        boolean a4_2_wrong_machine = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        a4Paper = PrintManager2.getInstance().isCurrentModelSupported() && !a4_2_wrong_machine && !PrintManager2.getInstance().isPrinterReady();

        // With a ready printer, a4Paper is true only when the model is supported and the
        // wrong-machine preference is off. Without a ready printer it falls back to A4 and
        // printDevice is cleared.
        if (PrintManager2.getInstance().isPrinterReady()) {
            printDevice = PrintManager2.getInstance().getDevInfo();
            a4Paper = PrintManager2.getInstance().isCurrentModelSupported() && !a4_2_wrong_machine;
        } else {
            printDevice = null;
            a4Paper = true;
        }
        Logger2.debug("是否是A4纸宽: " + a4Paper);
        // The old label is captured before it is rewritten so the toast check below can tell
        // whether the width actually changed.
        String oldText = tvPaperType.getText().toString();
        if (printDevice != null) {
            // Example: when the width is not A4 and isA9576() is 0, paperSize becomes 2 with the
            // two-inch label. A value of 2 gives 4, and any other value gives 3. setPaperWidth
            // applies the reverse mapping.
            paperSize = a4Paper ? 1 : printDevice.isA9576() == 2 ? 4 : printDevice.isA9576() == 0 ? 2 : 3;
            tvPaperType.setText(a4Paper ? "A4纸宽" : printDevice.isA9576() == 2 ? "4寸纸宽" : printDevice.isA9576() == 0 ? "2寸纸宽" : "3寸纸宽");
        } else {
            paperSize = 1;
            tvPaperType.setText("A4纸宽");
        }
        String newText = tvPaperType.getText().toString();
        // The toast fires only when all of these hold: the label changed, showTip is false,
        // pcEvent is non-empty, and pcEvent is none of the two connect-failed events or the
        // disconnect event.
        if (!oldText.equals(newText) && !showTip && !TextUtils.isEmpty(pcEvent) && !"EVENT_CONNECT_FAILED".equals(pcEvent)
                && !"EVENT_DEVICE_DISCONNECT".equals(pcEvent) && !"EVENT_CONNECT_FAILED_NOT_TIP".equals(pcEvent)) {
            ToastUtils.show(String.format("已切换至%s", newText));
        }


        // Connection types 3, 15, 16 and 0 use the first bound device from DeviceStore. Type 8
        // uses the DevInfo stored under KEY_HP_DEVICE_INFO, and type 2 builds a DevInfo from the
        // stored box list JSON. Any other type leaves device untouched and online false. The
        // default is 3 when nothing is stored.
        int connectType = PreferenceStore.getInt(getContext(),
                "KEY_LAST_CONNECTED_DEVICE_INFO",
                3);
        boolean online = false;
        String name = "";
        // Any exception in the lookup is printed and swallowed. online and name keep whatever
        // values they had reached, and the views below still update from them.
        try {
            if (connectType == 3 || connectType == 15
                    || connectType == 16 || connectType == 0) {

                List<DevInfo> bindDevices = DeviceStore.getDevList(getContext());
                if (bindDevices != null && !bindDevices.isEmpty()) {
                    // device is a field, so when the bound list is null or empty the device from
                    // an earlier call stays in use.
                    device = bindDevices.get(0);
                }
                // The device counts as online only when the manager reports this same device ready
                // and it is not an L1 device.
                online = PrintManager2.getInstance().isSameDeviceReady(device) && !PrintManager2.getInstance().isL1DeviceInfo(device);
                name = device.getNameTwo();
            } else if (connectType == 8) {
                device = PreferenceStore.getObjectAs(getContext(), "KEY_HP_DEVICE_INFO", DevInfo.class);
                if (device != null) {
                    online = device.isOnline();
                    name = device.getNameTwo();
                }
            } else if (connectType == 2) {
                String str = PreferenceStore.getStringWithDefault(getContext(), "KEY_BOX_DEVICE", "");
                if (!TextUtils.isEmpty(str)) {
                    List<GetDeviceListEntity> list = JsonUtils.parseList(str, GetDeviceListEntity.class);
                    if (list != null && !list.isEmpty()) {
                        GetDeviceListEntity deviceSelect = new GetDeviceListEntity();
                        List<GetDeviceListEntity> selecteds = new ArrayList<>();
                        for (GetDeviceListEntity deviceList : list) {
                            // Only entries whose nested device has status 2 become candidates. If
                            // none qualify, the whole list is searched instead and the chosen
                            // entry is marked not selected.
                            if (deviceList.getDevices() != null && deviceList.getDevices().getStatus() == 2) {
                                selecteds.add(deviceList);
                            }
                        }
                        if (selecteds.size() > 0) {
                            // Stops at the first entry whose is_default is 1, and otherwise ends
                            // on the first candidate. Example: with candidates A (is_default 0)
                            // and B (is_default 1), B is chosen.
                            for (GetDeviceListEntity deviceList : selecteds) {
                                if (deviceList.getIs_default() == 1) {
                                    deviceList.setSelect(true);
                                    deviceSelect = deviceList;
                                    break;
                                } else {
                                    deviceSelect = selecteds.get(0);
                                    deviceSelect.setSelect(true);
                                }
                            }
                        } else {
                            for (GetDeviceListEntity deviceList : list) {
                                if (deviceList.getIs_default() == 1) {
                                    deviceList.setSelect(false);
                                    deviceSelect = deviceList;
                                    break;
                                } else {
                                    deviceSelect = list.get(0);
                                    deviceSelect.setSelect(false);
                                }
                            }
                        }
                        String deviceName = "";
                        String deviceIMEI = "";
                        int statue = 0;
                        // Without a nested device the name and IMEI stay empty and the status
                        // stays 0, so the box shows as offline.
                        if (deviceSelect.getDevices() != null) {
                            deviceName = deviceSelect.getDevices().getName();
                            deviceIMEI = deviceSelect.getDevices().getImei();
                            statue = deviceSelect.getDevices().getStatus();
                        }
                        // The name falls back in this order: nested device name, entity
                        // device_name, nested IMEI, then entity IMEI.
                        if (TextUtils.isEmpty(deviceName)) {
                            deviceName = deviceSelect.getDevice_name();
                        }
                        if (TextUtils.isEmpty(deviceName)) {
                            deviceName = deviceIMEI;
                        }
                        if (TextUtils.isEmpty(deviceName)) {
                            deviceName = deviceSelect.getImei();
                        }

                        // A fresh DevInfo replaces the field, with the IMEI stored as its address
                        // and the chosen name as both of its names.
                        device = new DevInfo();
                        device.setName(deviceName);
                        device.setNameTwo(deviceName);
                        device.setAddress(deviceIMEI);
                        // A status of 1 or 2 marks the box online. Any other status, including 0
                        // from a missing nested device, marks it offline.
                        online = statue == 1 || statue == 2;
                        device.setOnline(online);
                        name = device.getNameTwo();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivDeviceIcon.setVisibility(online ? View.VISIBLE : View.GONE);

        // When online, the icon is picked from the connection type first: 8 gives the HP icon and
        // 2 the box icon. Otherwise it is picked by the manager's model checks on device.
        if (online) {
            ivDeviceIcon.setImageResource(connectType == 8 ? R.mipmap.ic_connect_hp :
                    connectType == 2 ? R.mipmap.ic_connect_box : PrintManager2.getInstance().isSupportedDevice(device) ? R.mipmap.ic_pc20
                            : PrintManager2.getInstance().isPc20Info(device) ? R.mipmap.ic_pc20_20 : R.mipmap.ic_l1);
        }

        // Online shows the device name. Offline shows a last-connected label built from the stored
        // device's name, or from an empty name when there is none. ellipsizeByWidth trims the
        // result with a limit of 15.
        String ellipsize = PrinterHelper.getInstance().ellipsizeByWidth(
                online ? name : String.format("上次连接%s", device != null ? device.getNameTwo() : ""), 15);
        tvDeviceName.setText(ellipsize);
        // The name row is hidden only when offline with no known device. Offline with a known
        // device shows the last-connected label in mainColor.
        tvDeviceName.setVisibility(!online && device == null ? View.GONE : View.VISIBLE);
        tvDeviceName.setTextColor(getResources().getColor(!online && device != null ? R.color.mainColor
                : R.color.text_33));
        int icon1DpSize = (int)getResources().getDimension(R.dimen._2dp);
        ViewUtils.setCompoundIcon(getContext(), icon1DpSize, online ? R.mipmap.ic_printer_connected : 0, tvDeviceName);

        // Sets the status dot and text together: the green-style background and connected text
        // when online, the red-style background and not-connected text otherwise.
        vConnectStatus.setBackgroundResource(online ? R.drawable.bg_radius_56c06b_2dp : R.drawable.bg_radius_ff2020_2dp);
        vConnectStatus.setVisibility(View.VISIBLE);
        tvConnectStatus.setText(online ? "已连接" : "未连接打印机");
        tvConnectStatus.setTextColor(getResources().getColor(online ? R.color.text_5b : R.color.colorRed));

        int icon4DpSize = (int)getResources().getDimension(R.dimen._4dp);
        ViewUtils.setCompoundIcon(getContext(), icon4DpSize, online ? 0 : R.mipmap.ic_printer_connected, tvConnectStatus);
        lvConnectStatus.setVisibility(View.VISIBLE);
        // Operator precedence groups this as (usable device and not A4) or type 8 or type 2. Any
        // of these hides the width label.
        tvPaperType.setVisibility(PrintManager2.getInstance().isDeviceUsable() && !a4Paper || connectType == 8
                || connectType == 2 ? View.GONE : View.VISIBLE);
        // Resets the button label on every refresh, because the L1 branch and
        // setNotSupportWrongSize can switch it to the switch-device text.
        tvPrint.setText("打印");

        // A ready label device swaps the status row for a not-supported hint and turns the print
        // button into switch device. onClickView recognises that state by comparing the button
        // text. The early return skips the checks below.
        if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isL1Device()) {
            lvConnectStatus.setVisibility(View.GONE);
            tvPaperStatus.setVisibility(View.VISIBLE);
            tvPaperStatus.setText("不支持标签机打印");
            tvPrint.setText("切换设备");
            return;
        }

        // Edit types 4003 and 9 go to setNotSupportWrongSize. Otherwise a usable device at a small
        // width shows the unsupported hint, and with no ready printer the width label is forced
        // visible.
        if (editType == 4003 || editType == 9) {
            setNotSupportWrongSize(true);
        } else if (PrintManager2.getInstance().isDeviceUsable() && !a4Paper) {
            showUnsupportedHint();
        } else if (!PrintManager2.getInstance().isPrinterReady()) {
            tvPaperType.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The device shown in the name row. Unlike printDevice, it can be a last-connected, HP or box
     * device that is not ready.
     */
    public DevInfo device;


    /**
     * Counts options that are both selected and clickable. Options locked by setQuestionChecks are
     * left out, so the last enabled option is what the rule protects.
     */
    private int getQuestionCheckboxSelectedCount() {
        int count = 0;
        if (tvQuestion.isSelected() && tvQuestion.isClickable()) {
            count++;
        }
        if (tvAnswer.isSelected() && tvAnswer.isClickable()) {
            count++;
        }
        if (tvParsing.isSelected() && tvParsing.isClickable()) {
            count++;
        }
        if (tvAnalysis.isSelected() && tvAnalysis.isClickable()) {
            count++;
        }
        if (tvReviews.isSelected() && tvReviews.isClickable()) {
            count++;
        }
        if (tvKnowledge.isSelected() && tvKnowledge.isClickable()) {
            count++;
        }
        return count;
    }

    @OnClick({R.id.tv_print, R.id.iv_textSizeReduce, R.id.iv_textSizeAdd, R.id.tv_export,
            R.id.tv_bottom, R.id.tv_last, R.id.tv_horizontal, R.id.tv_vertical, R.id.tv_set_paper_length,
            R.id.tv_ghy_src, R.id.tv_ghy_translate, R.id.tv_ghy_notes, R.id.tv_question, R.id.tv_answer,
            R.id.tv_parsing, R.id.tv_knowledge, R.id.tv_analysis, R.id.tv_reviews, R.id.tv_word,
            R.id.tv_meaning, R.id.tv_org_word, R.id.tv_trans_word, R.id.tv_fy_org_trans, R.id.tv_fy_org_word,
            R.id.iv_minus, R.id.iv_add, R.id.tv_refresh_algorithm, R.id.tv_paper_type, R.id.tv_rank, R.id.tv_word_change, R.id.tv_word_example, R.id.tv_word_phrase, R.id.tv_chg_bg,R.id.tv_add_qrcode})
    public void onClickView(View view) {
        // ClickUtils.isFastClick filters repeated taps before any state changes or listener calls.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_chg_bg:
                if (listener != null) {
                    listener.onChgBg();
                }
                break;
            case R.id.tv_add_qrcode:
                // The selection is flipped before the listener is called, so onAddQrCode can read
                // the new state through isAddQrCodeSelected.
                tvAddQrCode.setSelected(!tvAddQrCode.isSelected());
                if (listener != null) {
                    listener.onAddQrCode();
                }
                break;
            case R.id.iv_textSizeAdd:
                // fontSizeLevel is capped at 9. At the cap, the add icon is set and nothing else
                // happens. Example: from 8, a tap sets 9, updates the label and calls
                // onTextSizeAdd(9).
                if (fontSizeLevel == 9) {
                    ivTextSizeAdd.setImageResource(R.mipmap.ic_text_size_add);
                    return;
                }
                fontSizeLevel++;
                if (fontSizeLevel == 9) {
                    ivTextSizeAdd.setImageResource(R.mipmap.ic_text_size_add);
                }
                if (fontSizeLevel > 1) {
                    ivTextSizeReduce.setImageResource(R.mipmap.ic_text_size_reduce);
                }
                tvTextSize.setText(String.valueOf(fontSizeLevel));
                if (listener != null) {
                    listener.onTextSizeAdd(fontSizeLevel);
                }
                break;
            case R.id.iv_textSizeReduce:
                // The floor is 1. At 1, the reduce button's image is set and the method returns
                // without notifying the listener. Going below 9 restores the add button's other
                // icon.
                if (fontSizeLevel == 1) {
                    ivTextSizeReduce.setImageResource(2131691102);
                    return;
                }
                fontSizeLevel--;
                if (fontSizeLevel < 9) {
                    ivTextSizeAdd.setImageResource(R.mipmap.ic_text_size_add2);
                }
                if (fontSizeLevel == 1) {
                    ivTextSizeReduce.setImageResource(2131691102);
                }
                tvTextSize.setText(String.valueOf(fontSizeLevel));
                if (listener != null) {
                    listener.onTextSizeReduce(fontSizeLevel);
                }
                break;
            case R.id.iv_add:
                // Any tap on plus re-enables minus. At 8, plus is dimmed to 0.3 and disabled while
                // lines stays 8, and the next minus tap re-enables it.
                ivMinus.setAlpha(1f);
                ivMinus.setClickable(true);
                if (lines < 8) {
                    lines++;
                    tvLines.setText(String.valueOf(lines));
                    if (listener != null) {
                        listener.onSetLines();
                    }
                } else {
                    ivAdd.setAlpha(0.3f);
                    ivAdd.setClickable(false);
                }
                break;
            case R.id.iv_minus:
                ivAdd.setAlpha(1f);
                ivAdd.setClickable(true);
                // lines stops at 0. A tap at 0 only dims and disables minus. Example: from 1, one
                // tap gives 0 and calls onSetLines, and a second tap only disables minus.
                if (lines > 0) {
                    lines--;
                    tvLines.setText(String.valueOf(lines));
                    if (listener != null) {
                        listener.onSetLines();
                    }
                } else {
                    ivMinus.setAlpha(0.3f);
                    ivMinus.setAlpha(0.3f);
                    ivMinus.setClickable(false);
                }
                break;
            case R.id.tv_export:
                if (listener != null) {
                    listener.onExport();
                }
                break;
            case R.id.tv_print:
                // The print tap is routed by what the status hint currently shows. The
                // switch-device state is checked first, then three not-supported popups, and
                // onPrintClick is called only when none of them returned.
                String text = tvPaperStatus.getText().toString();
                boolean a4_2_wrong_machine = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                // In the switch-device state, an unsupported model asks the listener to change
                // device and a supported model opens connect status. Any other state falls through
                // to the checks below.
                if (tvPaperStatus.getVisibility() == View.VISIBLE && tvPrint.getText().toString().equals("切换设备")) {
                    if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isCurrentModelSupported()) {
                        if (listener != null) {
                            listener.onChangeDevice();
                        }
                        return;
                    }
                    if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentModelSupported()) {
                        if (listener != null) {
                            listener.onConnectStatus();
                        }
                        return;
                    }
                }

                // A usable device with the hint visible opens the A4-small popup before the
                // text-based checks run.
                if (tvPaperStatus.getVisibility() == View.VISIBLE && PrintManager2.getInstance().isPrinterReady()
                        && PrintManager2.getInstance().isDeviceUsable()) {
                    CustomNotSupportA4SmallPopup popup = new CustomNotSupportA4SmallPopup(getContext());
                    PopupHelper.showPopup(getContext(), popup);
                    return;
                }
                // The hint texts matched here must equal the strings set by setPaperWidth. The
                // device type in the message is chosen by isAiPrinter, then isPc20Device, then a
                // generic fallback.
                if (tvPaperStatus.getVisibility() == View.VISIBLE && PrintManager2.getInstance().isPrinterReady()
                        && !PrintManager2.getInstance().isCurrentModelSupported()
                        && "不支持打印A4纸宽".equals(text)) {
                    CustomNotSupportWrongPopup popup = new CustomNotSupportWrongPopup(getContext(),
                            String.format("【%s】不支持打印A4纸宽，请切换纸宽或更换打印机",
                                    PrintManager2.getInstance().isAiPrinter() ? "AI打印机"
                                            : PrintManager2.getInstance().isPc20Device() ? "拍印机" : "错题机"));
                    PopupHelper.showPopup(getContext(), popup);
                    return;
                }
                if (tvPaperStatus.getVisibility() == View.VISIBLE && PrintManager2.getInstance().isPrinterReady()
                        && PrintManager2.getInstance().isCurrentModelSupported()
                        && "不支持打印小纸宽".equals(text)) {
                    CustomNotSupportWrongPopup popup = new CustomNotSupportWrongPopup(getContext(),
                            "该机型不支持打印小纸宽，请切换到A4纸宽进行打印");
                    PopupHelper.showPopup(getContext(), popup);
                    return;
                }
                if (listener != null) {
                    listener.onPrintClick();
                }
                break;
            case R.id.tv_paper_type:
                // Sends the current paperSize code. The listener is expected to apply any new
                // width through setPaperWidth.
                if (listener != null) {
                    listener.onChgViewSize(paperSize);
                }
                break;
            case R.id.tv_ghy_src:
            case R.id.tv_ghy_translate:
            case R.id.tv_ghy_notes:
                // 至少保留一项被选中
                if (view.getId() == R.id.tv_ghy_src) {
                    if (!tvGHYTranslate.isSelected() && !tvGHYNotes.isSelected()) {
                        return;
                    }
                    tvGHYSrc.setSelected(!tvGHYSrc.isSelected());
                    if (listener != null) {
                        listener.setGHYSrc(tvGHYSrc.isSelected());
                    }
                } else if (view.getId() == R.id.tv_ghy_translate) {
                    if (!tvGHYSrc.isSelected() && !tvGHYNotes.isSelected()) {
                        return;
                    }
                    tvGHYTranslate.setSelected(!tvGHYTranslate.isSelected());
                    if (listener != null) {
                        listener.setGHYTranslate(tvGHYTranslate.isSelected());
                    }
                } else if (view.getId() == R.id.tv_ghy_notes) {
                    if (!tvGHYSrc.isSelected() && !tvGHYTranslate.isSelected()) {
                        return;
                    }
                    tvGHYNotes.setSelected(!tvGHYNotes.isSelected());
                    if (listener != null) {
                        listener.setGHYNotes(tvGHYNotes.isSelected());
                    }
                }
                break;
            case R.id.tv_bottom:
                if (!tvBottom.isSelected()) {
                    // tvBottom becomes selected, tvLast is cleared and the listener receives true.
                    // Tapping an item that is already selected does nothing.
                    tvBottom.setSelected(true);
                    tvLast.setSelected(false);
                    if (listener != null) {
                        listener.onBottom(true);
                    }
                }
                break;
            case R.id.tv_last:
                // Mirrors tv_bottom: selecting tvLast clears tvBottom and reports false, and
                // re-tapping an already selected item does nothing.
                if (!tvLast.isSelected()) {
                    tvBottom.setSelected(false);
                    tvLast.setSelected(!tvLast.isSelected());
                    if (listener != null) {
                        listener.onBottom(false);
                    }
                }
                break;
            case R.id.tv_horizontal:
                // Selecting horizontal shows the paper length button and reports true. Selecting
                // vertical hides it as INVISIBLE and reports false. Re-tapping the selected side
                // does nothing.
                if (!tvHorizontal.isSelected()) {
                    tvSetPaperLength.setVisibility(View.VISIBLE);
                    tvHorizontal.setSelected(!tvHorizontal.isSelected());
                    tvVertical.setSelected(false);
                    if (listener != null) {
                        listener.onHorizontal(true);
                    }
                }
                break;
            case R.id.tv_vertical:
                if (!tvVertical.isSelected()) {
                    tvSetPaperLength.setVisibility(View.INVISIBLE);
                    tvVertical.setSelected(!tvVertical.isSelected());
                    tvHorizontal.setSelected(false);
                    if (listener != null) {
                        listener.onHorizontal(false);
                    }
                }
                break;
            case R.id.tv_set_paper_length:
                if (listener != null) {
                    // Passes 0 as the length argument on every tap.
                    listener.setPaperLength(0);
                }
                break;
            case R.id.tv_question:
                // Clearing is refused with a toast when this is the only selected, clickable
                // option. Selecting it, or clearing it while others remain, always goes through.
                // The same rule applies to the five cases below.
                if (tvQuestion.isSelected() && getQuestionCheckboxSelectedCount() == 1) {
                    ToastUtils.show("必须保留一项");
                    return;
                }
                tvQuestion.setSelected(!tvQuestion.isSelected());
                if (listener != null) {
                    listener.setQuestion(tvQuestion.isSelected());
                }
                break;
            case R.id.tv_answer:
                if (tvAnswer.isSelected() && getQuestionCheckboxSelectedCount() == 1) {
                    ToastUtils.show("必须保留一项");
                    return;
                }
                tvAnswer.setSelected(!tvAnswer.isSelected());
                if (listener != null) {
                    listener.setAnswer(tvAnswer.isSelected());
                }
                break;
            case R.id.tv_parsing:
                if (tvParsing.isSelected() && getQuestionCheckboxSelectedCount() == 1) {
                    ToastUtils.show("必须保留一项");
                    return;
                }
                tvParsing.setSelected(!tvParsing.isSelected());
                if (listener != null) {
                    listener.setParsing(tvParsing.isSelected());
                }
                break;
            case R.id.tv_analysis:
                if (tvAnalysis.isSelected() && getQuestionCheckboxSelectedCount() == 1) {
                    ToastUtils.show("必须保留一项");
                    return;
                }
                tvAnalysis.setSelected(!tvAnalysis.isSelected());
                if (listener != null) {
                    listener.setAnalysis(tvAnalysis.isSelected());
                }
                break;
            case R.id.tv_reviews:
                if (tvReviews.isSelected() && getQuestionCheckboxSelectedCount() == 1) {
                    ToastUtils.show("必须保留一项");
                    return;
                }
                tvReviews.setSelected(!tvReviews.isSelected());
                if (listener != null) {
                    listener.setReviews(tvReviews.isSelected());
                }
                break;
            case R.id.tv_knowledge:
                if (tvKnowledge.isSelected() && getQuestionCheckboxSelectedCount() == 1) {
                    ToastUtils.show("必须保留一项");
                    return;
                }
                tvKnowledge.setSelected(!tvKnowledge.isSelected());
                if (listener != null) {
                    listener.setKnowledge(tvKnowledge.isSelected());
                }
                break;
            case R.id.tv_org_word:
                // Pair rule: a selected item cannot be cleared while its partner is cleared. The
                // listener receives the combined code from getWordType rather than a boolean.
                if (tvOrgWord.isSelected() && !tvTransWord.isSelected()) {
                    ToastUtils.show("必须保留一项");
                    return;
                }
                tvOrgWord.setSelected(!tvOrgWord.isSelected());
                if (listener != null) {
                    listener.onWordTypeChanged(getWordType());
                }
                break;
            case R.id.tv_trans_word:
                if (tvTransWord.isSelected() && !tvOrgWord.isSelected()) {
                    ToastUtils.show("必须保留一项");
                    return;
                }
                tvTransWord.setSelected(!tvTransWord.isSelected());
                if (listener != null) {
                    listener.onWordTypeChanged(getWordType());
                }
                break;
            case R.id.tv_fy_org_trans:
                // Same pair rule for the translation toggles. Here each side reports its own
                // boolean instead of a combined code.
                if (tvFYOrgTrans.isSelected() && !tvFYOrgWord.isSelected()) {
                    ToastUtils.show("必须保留一项");
                    return;
                }
                tvFYOrgTrans.setSelected(!tvFYOrgTrans.isSelected());
                if (listener != null) {
                    listener.setFYOrgTrans(tvFYOrgTrans.isSelected());
                }
                break;
            case R.id.tv_fy_org_word:
                if (tvFYOrgWord.isSelected() && !tvFYOrgTrans.isSelected()) {
                    ToastUtils.show("必须保留一项");
                    return;
                }
                tvFYOrgWord.setSelected(!tvFYOrgWord.isSelected());
                if (listener != null) {
                    listener.setFYOrgWord(tvFYOrgWord.isSelected());
                }
                break;
            case R.id.tv_word:
                // These five word options toggle freely, with no minimum selection and no toast.
                tvWord.setSelected(!tvWord.isSelected());
                if (listener != null) {
                    listener.setWord(tvWord.isSelected());
                }
                break;
            case R.id.tv_meaning:
                tvMeaning.setSelected(!tvMeaning.isSelected());
                if (listener != null) {
                    listener.setMeaning(tvMeaning.isSelected());
                }
                break;
            case R.id.tv_word_change:
                tvWordChange.setSelected(!tvWordChange.isSelected());
                if (listener != null) {
                    listener.setWordChange(tvWordChange.isSelected());
                }
                break;
            case R.id.tv_word_example:
                tvWordExample.setSelected(!tvWordExample.isSelected());
                if (listener != null) {
                    listener.setWordExample(tvWordExample.isSelected());
                }
                break;
            case R.id.tv_word_phrase:
                tvWordPhrase.setSelected(!tvWordPhrase.isSelected());
                if (listener != null) {
                    listener.setWordPhrase(tvWordPhrase.isSelected());
                }
                break;
            case R.id.tv_rank:
                if (listener != null) {
                    listener.onRankClick();
                }
                break;
        }
    }

    /**
     * Formats rows and columns into the rank label, for example 5 and 2 become the text with 5 and
     * 2 in their places.
     */
    public void setRankText(int rows, int columns) {
        tvRank.setText(String.format("%s题、%s列", rows, columns));
    }

    /**
     * Replaces any earlier listener. Every call site checks for null, so passing null silences
     * callbacks.
     */
    public void setOnPrintClickListener(OnPrintClickListener listener) {
        this.listener = listener;
    }

    /**
     * 根据编辑模式显示对应的打印设置项
     */
    public void applyEditType(int editModel, boolean showExport) {
        // editType is stored first so later calls can see it. lvChgPaper is reset to visible and
        // then hidden for 9 and 4003. Only views named in the matching branch change, so calling
        // this again with another mode can leave views from the earlier mode shown.
        editType = editModel;
        lvChgPaper.setVisibility(View.VISIBLE);//默认显示纸宽选择框
        if (editModel == 104) {
            lvAlgorithmSet.setVisibility(View.VISIBLE);
            tvRefreshAlgorithm.setVisibility(View.VISIBLE);
        } else if (editModel == 105) {
            lvAlgorithmSet.setVisibility(View.VISIBLE);
            tvRefreshAlgorithm.setVisibility(View.GONE);
        } else if (editModel == 7) {
            lvGHYPrintRange.setVisibility(View.VISIBLE);
            tvGHYSrc.setSelected(true);
            tvGHYTranslate.setSelected(true);
            tvGHYNotes.setSelected(true);
        } else if (editModel == 10001) {
            lvTextSizeChg.setVisibility(View.GONE);
        } else if (editModel == 9) {
            vLine.setVisibility(View.GONE);
            lvChgPaper.setVisibility(View.GONE);
        } else if (editModel == 4003) {
            vLine.setVisibility(View.GONE);
            lvChgPaper.setVisibility(View.GONE);
        } else if (editModel == 100) {
            lvTextSizeChg.setVisibility(View.GONE);
        } else if (editModel == 8) {
            lvChgPaper.setVisibility(View.VISIBLE);
            lvBDCPrintRange.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else if (editModel == 102) {
            lvWYCDPrintRange.setVisibility(View.VISIBLE);
            tvOrgWord.setSelected(true);
            tvTransWord.setSelected(true);
        } else if (editModel == 103) {
            lvFYPrintRange.setVisibility(View.VISIBLE);
            tvFYOrgWord.setSelected(true);
            tvFYOrgTrans.setSelected(true);
        } else if (editModel == 101) {
            lvWordWay.setVisibility(View.VISIBLE);
            lvWordLineSet.setVisibility(View.VISIBLE);
            lvTextSizeChg.setVisibility(View.GONE);
            tvBottom.setSelected(true);
        } else if (editModel == 6) {
            lvChgPaper.setVisibility(View.VISIBLE);
        } else if (editModel == 1 || editModel == 4
                || editModel == 3) {
            lvWrongParsing.setVisibility(View.VISIBLE);
            lvCTDYPrintRange.setVisibility(View.VISIBLE);
            tvHorizontal.setSelected(true);
            tvSetPaperLength.setVisibility(View.INVISIBLE);
            if (editBitmap) {
                lvWrongParsing.setVisibility(View.GONE);
                lvTextSizeChg.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
            }
            if (editModel == 1) {
                vLine.setVisibility(View.GONE);
                lvCTDYPrintRange.setVisibility(View.GONE);
            }
        } else if (editModel == 1001) {
            lvDailyPrintSet.setVisibility(View.VISIBLE);//日常打印设置，需要显示“进入日常打印设置”，其他需要隐藏
            lvTextSizeChg.setVisibility(View.GONE);
            lvWordLineSet.setVisibility(View.GONE);
        }
        // Export is hidden when showExport is false or for the listed types. For type 8 it is
        // hidden only when singleWord was already true at this point.
        tvExport.setVisibility(!showExport
                || editModel == 1
                || editModel == 3
                || editModel == 4
                || editModel == 100
                || editModel == 7
                || editModel == 6
                || editModel == 102
                || editModel == 103
                || (editModel == 8 && singleWord) ? View.GONE : View.VISIBLE);
    }

    /**
     * Forces a4Paper true. The status row is swapped for the hint only when a supported model is
     * ready or the wrong-machine preference is set. The hint text is written even when it stays
     * hidden, and onClickView later matches on that text.
     */
    public void showUnsupportedHint() {
        a4Paper = true;
        boolean a4_2_wrong_machine = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        if ((PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentModelSupported())
                || a4_2_wrong_machine) {
            lvConnectStatus.setVisibility(View.GONE);
            tvPaperStatus.setVisibility(View.VISIBLE);
        }
        // A usable device gets a message naming its type. Otherwise the small-width message is
        // used, which is one of the strings the print button checks.
        tvPaperStatus.setText(PrintManager2.getInstance().isDeviceUsable()
                ? String.format("不支持使用%s打印", PrintManager2.getInstance().isAiPrinter() ? "AI打印机"
                : PrintManager2.getInstance().isPc20Device() ? "拍印机" : PrintManager2.getInstance().isL1Device() ? "标签机" : "错题机")
                : "不支持打印小纸宽");
    }

    /**
     * Each flag sets visibility, clickable, selected and alpha together, so an option passed false
     * is dimmed to 0.3, cleared and locked, and getQuestionCheckboxSelectedCount then ignores it.
     */
    public void setQuestionChecks(boolean bQuestion, boolean bAnswer, boolean bParsing, boolean bAnalysis, boolean bReviews, boolean bKnowledge) {
        tvQuestion.setVisibility(View.VISIBLE);
        tvQuestion.setClickable(bQuestion);
        tvQuestion.setAlpha(bQuestion ? 1 : .3f);
        tvQuestion.setSelected(bQuestion);

        tvAnswer.setVisibility(View.VISIBLE);
        tvAnswer.setClickable(bAnswer);
        tvAnswer.setAlpha(bAnswer ? 1 : .3f);
        tvAnswer.setSelected(bAnswer);

        tvParsing.setVisibility(View.VISIBLE);
        tvParsing.setSelected(bParsing);
        tvParsing.setClickable(bParsing);
        tvParsing.setAlpha(bParsing ? 1 : .3f);

        tvAnalysis.setVisibility(View.VISIBLE);
        tvAnalysis.setSelected(bAnalysis);
        tvAnalysis.setClickable(bAnalysis);
        tvAnalysis.setAlpha(bAnalysis ? 1 : .3f);

        tvReviews.setVisibility(View.VISIBLE);
        tvReviews.setSelected(bReviews);
        tvReviews.setClickable(bReviews);
        tvReviews.setAlpha(bReviews ? 1 : .3f);

        tvKnowledge.setVisibility(View.VISIBLE);
        tvKnowledge.setSelected(bKnowledge);
        tvKnowledge.setClickable(bKnowledge);
        tvKnowledge.setAlpha(bKnowledge ? 1 : .3f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds again only after a detach has cleared unbinder. The first binding from initialize
        // is left in place.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbind clears the bound view fields. A view attached again is rebound in
        // onAttachedToWindow, and methods that touch views must not be called while detached.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void selectQrCode(){
        // Sets the selection without calling onAddQrCode.
        tvAddQrCode.setSelected(true);
    }

    @OnClick(R.id.iv_return)
    public void onViewAntiShakeClick(View v) {
        // Separate debounced handler for iv_return. It opens connect status through the listener.
        if (ClickUtils.isFastClick(v)) return;
        if (v.getId() == R.id.iv_return) {
            if (listener != null) {
                listener.onConnectStatus();
            }
        }
    }

    public void setAlgorithSetVisibility(int visibility) {
        lvAlgorithmSet.setVisibility(visibility);
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setEditBitmap(boolean isEdit) {
        this.editBitmap = isEdit;
    }

    public void setEditModel(int editModel) {
        // Always passes showExport as true, so export visibility depends only on the mode and on
        // singleWord.
        applyEditType(editModel, true);
    }

    public void setFontSizeLevel(int fontSizeLevel) {
        this.fontSizeLevel = fontSizeLevel;
        // The null check covers the detached state, where unbind has cleared the field. The level
        // itself is still stored.
        if (tvTextSize != null) {
            tvTextSize.setText(String.valueOf(fontSizeLevel));
        }
    }

    /**
     * Writes only the cached flag. The next isNotesSelected call overwrites it from the toggle,
     * and the same holds for the two setters below.
     */
    public void setHasNotes(boolean hasNotes) {
        this.hasNotes = hasNotes;
    }

    public void setHasSrc(boolean hasSrc) {
        this.hasSrc = hasSrc;
    }

    public void setHasTrans(boolean hasTrans) {
        this.hasTrans = hasTrans;
    }

    /**
     * Forces a4Paper true and hides the hint. The hint comes back over the status row only when a
     * ready printer's model is unsupported. The text is set either way, and bPrint additionally
     * turns the button into switch device in that same case.
     */
    public void setNotSupportWrongSize(boolean bPrint) {
        a4Paper = true;
        tvPaperStatus.setVisibility(View.GONE);
        if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isCurrentModelSupported()) {
            lvConnectStatus.setVisibility(View.GONE);
            tvPaperStatus.setVisibility(View.VISIBLE);
        }
        tvPaperStatus.setText(String.format("不支持使用%s打印", PrintManager2.getInstance().isAiPrinter() ? "AI打印机"
                : PrintManager2.getInstance().isPc20Device() ? "拍印机" : PrintManager2.getInstance().isL1Device() ? "标签机" : "错题机"));
        if (bPrint && PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isCurrentModelSupported()) {
            tvPrint.setText("切换设备");
        }
    }

    public void setOnlyQuestion(boolean onlyQuestion) {
        // Only acts for edit types 3 and 4. tvQuestion is selected whether the range row is shown
        // or hidden.
        if (editType == 4 || editType == 3) {
            lvCTDYPrintRange.setVisibility(onlyQuestion ? View.GONE : View.VISIBLE);
            tvQuestion.setSelected(true);
        }
    }

    /**
     * Hides the length button as GONE here, unlike the INVISIBLE used by the tap handler. The
     * parsing row follows a4Paper for edit types 1, 3 and 4.
     */
    public void setOrientationType(boolean isVertical) {
        tvVertical.setSelected(isVertical);
        tvHorizontal.setSelected(!isVertical);
        tvSetPaperLength.setVisibility(!isVertical ? View.VISIBLE : View.GONE);
        if (editType == 1 || editType == 3 || editType == 4) {
            lvWrongParsing.setVisibility(a4Paper ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Applies a width code, where 1 means A4 and 2, 3 or 4 mean the inch widths. It then runs the
     * hint blocks below in order, and later blocks can undo earlier ones. Example: width 2 with a
     * ready unsupported model and editType 1 sets the two-inch label, and the unsupported-model
     * block restores the connected row and the print label.
     */
    public void setPaperWidth(int width) {
        paperSize = width;
        if (width != 1) {
            // Maps the width back to isA9576 codes (4 becomes 2, 2 becomes 0, anything else
            // becomes 1), but only on a stored device that the manager does not report as usable.
            if (!PrintManager2.getInstance().isDeviceUsable() && printDevice != null) {
                printDevice.setA9576(width == 4 ? 2
                        : width == 2 ? 0 : 1);
            }
            a4Paper = false;
        } else {
            a4Paper = true;
        }
        tvPaperType.setText(a4Paper ? "A4纸宽" : width == 4 ? "4寸纸宽" : width == 2 ? "2寸纸宽" : "3寸纸宽");
        if (editType == 1 || editType == 3 || editType == 4) {
            // Choosing A4 forces vertical orientation and hides the parsing row. A small width
            // keeps the current orientation and shows the length button only for horizontal.
            lvWrongParsing.setVisibility(width == 1 ? View.GONE : View.VISIBLE);
            if (width == 1) {
                tvVertical.setSelected(true);
                tvHorizontal.setSelected(false);
                tvSetPaperLength.setVisibility(View.INVISIBLE);
            } else {
                tvSetPaperLength.setVisibility(tvVertical.isSelected() ? View.GONE : View.VISIBLE);
            }
        }

        // Edit types 9 and 4003 with an unsupported ready model show the device-type hint instead
        // of the status row.
        if ((editType == 9 || editType == 4003)
                && PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isCurrentModelSupported()) {
            lvConnectStatus.setVisibility(View.GONE);
            tvPaperStatus.setVisibility(View.VISIBLE);
            tvPaperStatus.setText(String.format("不支持使用%s打印", PrintManager2.getInstance().isAiPrinter() ? "AI打印机"
                    : PrintManager2.getInstance().isPc20Device() ? "拍印机" : PrintManager2.getInstance().isL1Device() ? "标签机" : "错题机"));
        }

        // A4 on an unsupported ready model shows the A4 hint that onClickView matches to open its
        // popup.
        if (width == 1
                && PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isCurrentModelSupported()) {
            lvConnectStatus.setVisibility(View.GONE);
            tvPaperStatus.setVisibility(View.VISIBLE);
            tvPaperStatus.setText("不支持打印A4纸宽");
        }

        // A small width on a supported, ready and usable device shows the small-width hint that
        // onClickView matches.
        if (width != 1 && PrintManager2.getInstance().isPrinterReady()
                && PrintManager2.getInstance().isCurrentModelSupported() && PrintManager2.getInstance().isDeviceUsable()) {
            lvConnectStatus.setVisibility(View.GONE);
            tvPaperStatus.setVisibility(View.VISIBLE);
            tvPaperStatus.setText("不支持打印小纸宽");
        }

        // A small width on an unsupported model, outside edit types 9 and 4003, restores the
        // connected row and the print label, undoing the hint set by the earlier blocks.
        if (width != 1 && PrintManager2.getInstance().isPrinterReady()
                && !PrintManager2.getInstance().isCurrentModelSupported()
                && editType != 9 && editType != 4003) {
            lvConnectStatus.setVisibility(View.VISIBLE);
            tvPaperStatus.setVisibility(View.GONE);
            tvConnectStatus.setText("已连接");
            tvConnectStatus.setTextColor(getResources().getColor(R.color.text_5b));
            tvPrint.setText("打印");
        }

        if (width == 1 && PrintManager2.getInstance().isPrinterReady()
                && PrintManager2.getInstance().isCurrentModelSupported()) {
            lvConnectStatus.setVisibility(View.VISIBLE);
            tvPaperStatus.setVisibility(View.GONE);
            tvConnectStatus.setText("已连接");
            tvConnectStatus.setTextColor(getResources().getColor(R.color.text_5b));
            tvPrint.setText("打印");
        }
    }

    public void setRefreshAlgorithm(int visibility) {
        tvRefreshAlgorithm.setVisibility(visibility);
    }

    public void setSingleWord(boolean singleWord) {
        // Both branches show the first word range and select the word and meaning toggles. Only
        // true also reveals the extra row and selects change, example and phrase. false hides
        // nothing that true showed.
        this.singleWord = singleWord;
        if (singleWord) {
            lvBDCPrintRange.setVisibility(View.VISIBLE);
            lvBDCPrintRangeLast.setVisibility(View.VISIBLE);
            tvWordChange.setVisibility(View.VISIBLE);
            tvWordExample.setVisibility(View.VISIBLE);
            tvWord.setSelected(true);
            tvMeaning.setSelected(true);
            tvWordChange.setSelected(true);
            tvWordExample.setSelected(true);
            tvWordPhrase.setSelected(true);
        } else {
            lvBDCPrintRange.setVisibility(View.VISIBLE);
            tvWord.setSelected(true);
            tvMeaning.setSelected(true);
        }
    }

    /**
     * The single receiver of every callback. null is allowed and each call site checks for it.
     */
    public OnPrintClickListener listener;

    /**
     * Every callback has an empty default body, so an implementation overrides only the ones it
     * needs. The lone semicolons between methods are empty declarations with no effect.
     */
    public interface OnPrintClickListener {
        default void onConnect() {
        }

        ;

        /**
         * Called by the return handler and by the print button in the switch-device state when the
         * model is supported.
         */
        default void onConnectStatus() {
        }

        ;

        /**
         * Called only after the print tap has passed every not-supported check in onClickView.
         */
        default void onPrintClick() {
        }

        ;

        /**
         * Called from the print button when it shows switch device and the ready model is not
         * supported.
         */
        default void onChangeDevice() {
        }

        ;

        /**
         * Receives the paperSize code at the time of the tap: 1 for A4, otherwise 2, 3 or 4.
         */
        default void onChgViewSize(int paperSize) {
        }

        ;

        /**
         * Receives the new level after the increment, between 2 and 9.
         */
        default void onTextSizeAdd(int textSize) {
        }

        ;

        /**
         * Receives the new level after the decrement, between 1 and 8.
         */
        default void onTextSizeReduce(int textSize) {
        }

        ;

        default void setGHYSrc(boolean bIsChecked) {
        }

        ;

        default void setGHYTranslate(boolean bIsChecked) {
        }

        ;

        default void setGHYNotes(boolean bIsChecked) {
        }

        ;

        default void setOrgWord(boolean bIsChecked) {
        }

        ;

        default void setTransWord(boolean bIsChecked) {
        }

        ;

        default void setFYOrgTrans(boolean bIsChecked) {
        }

        ;

        default void setFYOrgWord(boolean bIsChecked) {
        }

        ;

        /**
         * Receives 1, 2 or 3 as computed by getWordType after the toggle has changed.
         */
        default void onWordTypeChanged(int checkType) {
        }

        ;

        /**
         * true means horizontal was just selected and false means vertical. It is only sent on an
         * actual change.
         */
        default void onHorizontal(boolean bIsChecked) {
        }

        ;

        default void setQuestion(boolean bIsChecked) {
        }

        ;

        default void setParsing(boolean bIsChecked) {
        }

        ;

        default void setAnswer(boolean bIsChecked) {
        }

        ;

        default void setAnalysis(boolean bIsChecked) {
        }

        ;

        /**
         * Carries no value. The receiver reads the count through getlines after tvLines has been
         * updated.
         */
        default void onSetLines() {
        }

        ;

        default void onExport() {
        }

        ;

        /**
         * true when tvBottom becomes selected, false when tvLast does. It is only sent on an
         * actual change.
         */
        default void onBottom(boolean isBottom) {
        }

        ;

        /**
         * Receives 0 from the paper length button.
         */
        default void setPaperLength(int paperLength) {
        }

        ;

        default void setReviews(boolean bIsChecked) {
        }

        ;

        default void setKnowledge(boolean bIsChecked) {
        }

        ;

        /**
         * Sent on every rank tap. The view's text changes only through setRankText.
         */
        default void onRankClick() {
        }

        ;

        default void setMeaning(boolean selected) {
        }

        ;

        default void setWord(boolean selected) {
        }

        ;

        default void setWordChange(boolean selected) {
        }

        ;

        default void setWordExample(boolean selected) {
        }

        ;

        default void setWordPhrase(boolean selected) {
        }

        ;

        default void onChgBg() {
        }

        ;
        /**
         * Sent after the QR toggle has flipped, so isAddQrCodeSelected already reports the new
         * state.
         */
        default void onAddQrCode() {
        }

        ;
    }
}
