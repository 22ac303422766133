/*
 * Drives the daily screen's share, print and save-image flows through popups, permission requests
 * and a date picker, and reports the user's choices to the attached view through the
 * Daily6Contract callbacks. onPrintClick chooses a path from the stored print type, the Wi-Fi
 * device state and the connected printer. That path ends in a per-part print popup, an unsupported
 * notice, a connect prompt, a switch-machine popup or the A4 popup. The A4 popup and the time
 * picker hand off to each other through the shared printPopup, mTimePicker and mDate fields.
 * savePic2Local writes a bitmap into the device's image collection.
 */
package com.talralio.apartmentsabc.mvp.daily.home;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomDailyA4PrintPopup;
import com.talralio.apartmentsabc.ai.widget.CustomDailyPrintPopup;
import com.talralio.apartmentsabc.ai.widget.CustomDailySharePopup;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.sp.SPKey;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.google.gson.Gson;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

import unnamed.PopupBuilder;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.TimePickerBuilder;

public class Daily6Presenter extends BasePresenterImpl<Daily6Contract.View> implements Daily6Contract.Presenter {

    /**
     * Rebuilt on each call to initTimePicker. The custom layout's buttons reach the current picker
     * through this field.
     */
    private BasePickerView mTimePicker;
    /**
     * Holds the A4 popup now in use, or null after it hands off to the time picker. The delayed
     * setDate checks it before use.
     */
    private CustomDailyA4PrintPopup printPopup;

    /**
     * The last date picked. The delayed callback reads it 800 ms later, so a newer pick made
     * within that window replaces it.
     */
    Date mDate;

    /**
     * Builds and shows a fresh A4 popup that replaces printPopup. A date-range choice goes
     * straight to the view. A single type choice closes the popup and opens a new time picker for
     * that type, and a pick in that picker reopens a popup through this same method.
     */
    private void initPrintPopup(Context context,int type) {
        printPopup = new CustomDailyA4PrintPopup(context, new CustomDailyA4PrintPopup.OnSelectListener() {
            @Override
            public void onSelect(String startDate, String endDate) {
                mView.onPrintClickCallback(startDate, endDate);
            }

            @Override
            public void onSelect(int type) {
                // The field is nulled before the picker is built, so until a new popup exists the
                // delayed setDate check finds nothing to update.
                printPopup.dismiss();
                printPopup = null;
                initTimePicker(context, type);
                mTimePicker.show();
            }
        });
        PopupHelper.showPopupWithOptions(context, printPopup, true, true, false, false);
    }

    /**
     * Builds mTimePicker for the given type but does not show it; the caller does that. The type
     * is kept by the pick listener and passed to the reopened popup.
     */
    private void initTimePicker(Context context, int type) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The selectable range is the 30 days ending today (today minus 29 days through today),
        // with today preselected.
        startDate.add(Calendar.DATE, -29);
        Calendar endDate = Calendar.getInstance();
        mTimePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick stores the date and reopens the A4 popup as a new instance. 800 ms later
                // it passes the type and date to that popup, but only if the popup still exists
                // and is showing. If the user has closed it by then, the pick stays only in mDate.
                mDate = date;
                initPrintPopup(context, 1);
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (printPopup != null && printPopup.isShow()) {
                            printPopup.setDate(type, mDate);
                        }
                    }

                }, 800);
            }
        })
                .setDate(selectedDate)// 默认选中的时间
                .setRangDate( startDate,endDate)//开始和结束日期
                .setLayoutRes(R.layout.layout_time_picker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Read the ids, not the local names. The tvFinish view returns the picked
                        // data and closes the picker. The iv_cancel view reopens the A4 popup
                        // without a date.
                        TextView cancel = (TextView) v.findViewById(R.id.tvFinish);
                        TextView submit = (TextView) v.findViewById(R.id.iv_cancel);

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTimePicker.returnData();
                                mTimePicker.dismiss();
                            }
                        });
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This path leaves mDate alone and schedules no setDate, so the
                                // reopened popup gets no date.
                                initPrintPopup(context, 1);
                                mTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setDividerType(4)//设置滑动的菜单条目数量
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{false, true, true, false, false, false})
                .isCyclic(true)
                .setDividerColor(context.getResources().getColor(R.color.colorF1F5F8))
                .build();
        // The window changes apply only when the picker has a dialog. Because the dialog ignores
        // back presses and outside touches, the two layout buttons are how it closes.
        Dialog mDialog = mTimePicker.getDialog();
        if (mDialog != null) {
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            // The container is full width and pinned to the bottom, matching the bottom gravity
            // set on the window below.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
                dialogWindow.setType(1000);
            }
        }
    }

    /**
     * Maps a numeric month string to an English abbreviation. For example, "09" parses to 9 and
     * gives "Sept". Any parsed value outside 1–11, such as 0 or 13, falls through to "Dec". Text
     * that does not parse, such as "abc", is returned unchanged, and a null input comes back as
     * null.
     */
    public String getMonth(String strMonth) {
        int month;
        String newStrMonth;
        try {
            month = Integer.parseInt(strMonth);
            if (month == 1) {
                newStrMonth = "Jan";
            } else if (month == 2) {
                newStrMonth = "Feb";
            } else if (month == 3) {
                newStrMonth = "Mar";
            } else if (month == 4) {
                newStrMonth = "Apr";
            } else if (month == 5) {
                newStrMonth = "May";
            } else if (month == 6) {
                newStrMonth = "Jun";
            } else if (month == 7) {
                newStrMonth = "Jul";
            } else if (month == 8) {
                newStrMonth = "Aug";
            } else if (month == 9) {
                newStrMonth = "Sept";
            } else if (month == 10) {
                newStrMonth = "Oct";
            } else if (month == 11) {
                newStrMonth = "Nov";
            } else {
                newStrMonth = "Dec";
            }
        } catch (Exception e) {
            newStrMonth = strMonth;
            e.printStackTrace();
        }

        return newStrMonth;
    }


    /**
     * Shows the share popup. Picking an item requests storage permission with request code 2, and
     * only when it is granted is the item's position passed to the view as the share type. A
     * refusal ends the flow with no message.
     */
    public void onDealShareClick(Daily6Activity activity) {
        CustomDailySharePopup popup = new CustomDailySharePopup(activity, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                PermissionRequester.getInstance().request(activity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean b) {
                        if (b) {
                            mView.onShareClickCallback(position);
                        }
                    }
                }, PermissionConstants.STORAGE);
            }
        });
        // Back presses, outside touches and dragging are all disabled, so none of them closes the
        // share popup.
        new PopupBuilder.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(popup).show();
    }

    /**
     * Routes a print tap by printer state, with the checks in order and each return ending the
     * flow. Print type 8 goes straight to the per-part print popup. Types 1 and 2 with an online
     * Wi-Fi device get the not-supported notice. Everything else goes to the device check below.
     */
    public void onPrintClick(Daily6Activity activity, DailySentenceNew dailyInfo) {
        int printType = AppHelper.getPrintType(activity);
        if (printType == 8) {
            CustomDailyPrintPopup popup = new CustomDailyPrintPopup(activity, new CustomDailyPrintPopup.OnSelectListener() {
                @Override
                public void onSelect(boolean isMonthDay, boolean isWeekPhrases, boolean isEnglishPhrases, boolean isChinesePhrases) {
                    mView.onPrintClickCallback(isMonthDay, isWeekPhrases, isEnglishPhrases, isChinesePhrases);
                }
            });
            new PopupBuilder.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(popup).show();
            return;
        }

        if (printType == 1 || printType == 2) {
            if (PrinterHelper.getInstance().isWifiDeviceOnline(activity)) {
                CustomA4wifiNotSupportPlpAndBoxPopup popup = new CustomA4wifiNotSupportPlpAndBoxPopup(activity);
                new PopupBuilder.Builder(activity)
                        .dismissOnBackPressed(false)
                        .asCustom(popup).show();
                return;
            }
        }

        // Stores 1001 under this key before the device check. The same value is passed to
        // isPrintAllowedForType further down.
        PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 1001);
        // Takes two callbacks. The first opens the Flutter preview with 8 and the daily item
        // serialized to JSON by Gson. The second runs the device branching below.
        PrinterHelper.getInstance().checkPrintDeviceNoDefault(activity, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean visible) {
                FlutterBoostRouter.openPreviewWithPath(activity, 8, new Gson().toJson(dailyInfo), "");
            }
        }, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean b) {
                // With a Wi-Fi device online, the print type is read again. Type 1 or 2 still gets
                // the not-supported notice; any other type gets the connect prompt.
                if (PrinterHelper.getInstance().isWifiDeviceOnline(activity)) {
                    int printType = AppHelper.getPrintType(activity);
                    if (printType == 1 || printType == 2) {
                        CustomA4wifiNotSupportPlpAndBoxPopup popup = new CustomA4wifiNotSupportPlpAndBoxPopup(activity);
                        new PopupBuilder.Builder(activity)
                                .dismissOnBackPressed(false)
                                .asCustom(popup).show();
                        return;
                    }
                    CustomConnectBleTipPopup popup = new CustomConnectBleTipPopup(activity, new CustomConnectBleTipPopup.OnClickListener() {
                        @Override
                        public void onConnect() {
                            // Connecting needs two permission grants in turn, request codes 0 and
                            // then 9, and a refusal at either step stops the chain. After both are
                            // granted, the device list opens for result 10001, with extras asking
                            // it to connect and show its alert popup.
                            PermissionRequester.getInstance().request(activity, 0, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean b) {
                                    if (b) {
                                        PermissionRequester.getInstance().request(activity, 9, new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean b) {
                                                if (b) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(activity, DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect", 1);
                                                    intent.putExtra("show_isalert_pop", true);
                                                    activity.startActivityForResult(intent, 10001);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                    new PopupBuilder.Builder(activity)
                            .dismissOnBackPressed(false)
                            .asCustom(popup).show();
                } else {
                    // With no Wi-Fi device online, nothing happens unless a printer is connected.
                    if (PrintManager2.getInstance().checkPrinterConnected(activity)) {
                        if (!PrinterHelper.getInstance().isPrintAllowedForType(activity, 1001)) {

                            // The condition reads as (not A4 and method not 3) or hint. A non-A4
                            // printer on any method other than 3 gets the per-part popup. An A4
                            // machine with the hint false gives false or false, so it opens the A4
                            // popup. The same machine with the hint true gets the per-part popup.
                            int connMethod = PrinterHelper.getInstance().getConnectMethod(activity);
                            boolean isShowA4wrongMachine = PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                            if (!PrintManager2.getInstance().isA4Machine() && connMethod != 3 || isShowA4wrongMachine) {
                                CustomDailyPrintPopup popup = new CustomDailyPrintPopup(activity, new CustomDailyPrintPopup.OnSelectListener() {
                                    @Override
                                    public void onSelect(boolean isMonthDay, boolean isWeekPhrases, boolean isEnglishPhrases, boolean isChinesePhrases) {
                                        mView.onPrintClickCallback(isMonthDay, isWeekPhrases, isEnglishPhrases, isChinesePhrases);
                                    }
                                });
                                new PopupBuilder.Builder(activity)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(popup).show();
                            } else {
                                initPrintPopup(activity, 0);
                            }

                        } else {
                            // When printing is allowed for 1001, a switch-machine popup is shown
                            // instead: 100 for connect method 3 and 102 for any other method.
                            int connMethod = PrinterHelper.getInstance().getConnectMethod(activity);
                            CustomSwitchMachinePopup popup;
                            if (connMethod == 3) {
                                popup = new CustomSwitchMachinePopup(activity, 100);
                            } else {
                                popup = new CustomSwitchMachinePopup(activity, 102);
                            }
                            new PopupBuilder.Builder(activity)
                                    .dismissOnBackPressed(false)
                                    .asCustom(popup).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Inserts an empty row into the external image collection and opens it read-write. It writes
     * the bitmap as a JPEG at quality 99 and shows a success or failure toast based on what
     * compress returns. A FileNotFoundException is only logged and shows no toast.
     */
    public void savePic2Local(Daily6Activity activity, Bitmap bmp) {
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        Uri insertUri = resolver.insert(external, values);
        OutputStream os = null;
        try {
            os = activity.getContentResolver().openOutputStream(insertUri, "rw");
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 99, os)) {
                activity.showToast("保存成功");
            } else {
                activity.showToast("保存失败");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Once the stream is open, it is closed on every path. A failure to close is logged
            // and not rethrown.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
