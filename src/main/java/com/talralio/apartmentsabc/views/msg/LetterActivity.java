/*
 * Shows the chat with one friend and handles its history, its header times, sending, resending,
 * deleting, WeChat binding and printing. Pull-to-refresh loads history into LetterListAdapter, and
 * onGetChatRecord decides which rows show a time. Sends, resends and pushed messages are appended
 * at the end with a one-hour header rule. Long presses store a bitmap copy and hand actions to
 * ChatLongClickHandler. onOpenPrint records chat and position, and EventBus print events,
 * registered in initView and unregistered in onDestroy, later update or clear them. initData and
 * initListener use the views and adapter built in initView, so initView must run first.
 */
package com.talralio.apartmentsabc.views.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.ai.utils.AiDeviceHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.StickerDraftActivity;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.msg.adapter.LetterListAdapter;
import com.talralio.apartmentsabc.views.msg.dialog.ChatLongClickDialog;
import com.talralio.apartmentsabc.views.msg.dialog.CleanLetterDialog;
import com.talralio.apartmentsabc.views.msg.dialog.WechatFollowDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.user.ChatRecordData;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.listener.user.OnBindWechatResultListener;
import com.talralio.common.listener.user.OnGetChatRecordListener;
import com.talralio.common.listener.user.OnSendLetterListener;
import com.talralio.common.sp.SPKey;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppStoragePaths;
import unnamed.ActivityStack;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.UserManager;

public class LetterActivity extends MyActivity implements LetterListAdapter.OnLetterItemClickListener, OnGetChatRecordListener, View.OnClickListener, OnRefreshListener {

    private HomeHeaderView headerView;
    private SmartRefreshLayout swipeLayout;
    private RecyclerView lvLetter;
    private LetterListAdapter mAdapter;
    private RelativeLayout rl_bind_tip;
    private LinearLayoutManager layoutManager;

    private UserApi userApi;
    /**
     * Read from the friend_mode extra; onRefresh passes it to getChatRecord as 1 when true and 0
     * otherwise.
     */
    private boolean friendMode;
    private String friend_id;
    /**
     * onRefresh resets this to 0. onGetChatRecord replaces the whole list when it is 0 and
     * prepends the rows for any other value.
     */
    private int page = 0;

    private CleanLetterDialog cleanDialog;
    private ChatLongClickDialog longClickDialog;
    private WechatFollowDialog bindSuccessDialog;

    /**
     * Create time, in seconds, of the last record that got a time header in onGetChatRecord, with
     * 0 meaning none yet. onRefresh does not reset it, so it carries over from one load to the
     * next.
     */
    private long time;
    /**
     * Created lazily by ChatLongClickHandler through the static accessors and reused for every
     * delete confirmation.
     */
    private CleanCacheDialog delDialog;
    /**
     * Mutable copy of the latest long-press bitmap, or the bitmap passed to onPrintClick; the
     * print paths read it here or through getBitmap.
     */
    private Bitmap bitmap;
    /**
     * Record chosen for printing by onOpenPrint. When set, onActivityResult prints it in place of
     * the bitmap, and EVENT_PRINT_COMPLEDTE marks it printed and then clears it.
     */
    private ChatRecordData chat;
    /**
     * Row of chat in the adapter; used to redraw that row once printing finishes.
     */
    private int position;

    // Static accessors used by the long-click helper classes.
    public static Bitmap getBitmap(LetterActivity activity) {
        return activity.bitmap;
    }

    public static CleanCacheDialog getDelDialog(LetterActivity activity) {
        return activity.delDialog;
    }

    public static String getFriendId(LetterActivity activity) {
        return activity.friend_id;
    }

    public static LinearLayoutManager getLayoutManager(LetterActivity activity) {
        return activity.layoutManager;
    }

    public static RecyclerView getLetterList(LetterActivity activity) {
        return activity.lvLetter;
    }

    public static LetterListAdapter getAdapter(LetterActivity activity) {
        return activity.mAdapter;
    }

    public static SmartRefreshLayout getSwipeLayout(LetterActivity activity) {
        return activity.swipeLayout;
    }

    public static UserApi getUserApi(LetterActivity activity) {
        return activity.userApi;
    }

    public static void setDelDialog(LetterActivity activity, CleanCacheDialog delDialog) {
        activity.delDialog = delDialog;
    }

    /**
     * Lets PrintChatClickListener reach the private onDealPrint.
     */
    public static void dealPrint(LetterActivity activity, Bitmap bitmap) {
        activity.onDealPrint(bitmap);
    }

    /**
     * Gives other classes access to showBindSuccessDialog, with its isDestroyed guard still
     * applied.
     */
    public static void notifyBindSuccess(LetterActivity activity, boolean hasFollow) {
        activity.showBindSuccessDialog(hasFollow);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_letter;
    }

    @Override
    public void initView() {
        // The API object is created first because refresh, delete, send and bind all go through
        // it.
        userApi = new UserApi(this);
        lvLetter = findViewById(R.id.lvLetter);
        headerView = findViewById(R.id.hvHeader);
        swipeLayout = findViewById(R.id.swipeLayout);
        rl_bind_tip = findViewById(R.id.rl_bind_tip);
        layoutManager = new LinearLayoutManager(this);
        lvLetter.setLayoutManager(layoutManager);
        mAdapter = new LetterListAdapter(this, new ArrayList<>());
        lvLetter.setAdapter(mAdapter);
        // The list stays hidden until the first page has been laid out and scrolled to the bottom,
        // or until a send result arrives.
        lvLetter.setVisibility(View.INVISIBLE);

        // onEvent receives events only between this registration and the unregister call in
        // onDestroy.
        IEventBus.register(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            friendMode = intent.getBooleanExtra("friend_mode", false);
            friend_id = intent.getStringExtra("friend_id");
            String activity_title = intent.getStringExtra("activity_title");
            headerView.setTitle(activity_title);
            // The title extra also serves as the target user name that the adapter displays.
            mAdapter.setTargetUser(activity_title);
        }
        // Starts the first load: autoRefresh triggers onRefresh, which fetches page 0.
        swipeLayout.autoRefresh();

        // The WeChat bind prompt is shown only to unbound users; tapping it starts authorization
        // in onClick.
        if (!UserManager.getInstance().isBound()) {
            rl_bind_tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivLetterAdd).setOnClickListener(this);
        mAdapter.setOnLetterItemClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used, so there is no load-more callback.
        swipeLayout.setEnableLoadMore(false);
        rl_bind_tip.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 10001 goes on to print; every other result is
        // ignored.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // A wrong machine shows the switch-machine popup with type 107, and nothing prints.
            if (PrintManager2.getInstance().isWrongMachine()) {
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, 107);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(popup).show();
            } else {
                if (PrintManager2.getInstance().isA4Device()) {
                    // On A4 devices the connection is checked first, and the method stops if it
                    // fails.
                    boolean connectResult = AiDeviceHelper.getInstance().checkConnect(this);
                    if (!connectResult) {
                        return;
                    }

                    // A4 printing goes ahead only once this preference flag is true; otherwise the
                    // switch-machine popup with type 100 is shown.
                    if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                        // A record chosen through onOpenPrint takes priority over the stored
                        // bitmap.
                        if (chat != null) {
                            ChatPrintManager.getInstance().printChatRecord(chat, new OnStartPrintListener() {
                                @Override
                                public void onStartPrint() {
                                    showLoading(false);
                                }

                                @Override
                                public void onCanPrint(boolean canPrint, boolean showToast) {
                                    // The toast appears only when canPrint and showToast are both
                                    // true: (true, false) returns at once and (false, either
                                    // value) does nothing.
                                    if (canPrint && !showToast) {
                                        return;
                                    }

                                    if (canPrint) {
                                        showToast("正在打印中");
                                    }
                                }
                            });
                        } else {
                            onDealPrint(bitmap);
                        }

                    } else {
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, 100);
                        new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(popup).show();
                    }
                    // This return keeps the A4 case from also running the non-A4 printing below.
                    return;
                }
                // Non-A4 devices print in the same way: the tracked record if there is one,
                // otherwise the bitmap.
                if (chat != null) {
                    ChatPrintManager.getInstance().printChatRecord(chat, new OnStartPrintListener() {
                        @Override
                        public void onStartPrint() {
                            showLoading(false);
                        }

                        @Override
                        public void onCanPrint(boolean canPrint, boolean showToast) {
                            if (canPrint && !showToast) {
                                return;
                            }

                            if (canPrint) {
                                showToast("正在打印中");
                            }
                        }
                    });
                } else {
                    // onDealPrint copies this bitmap, so an earlier long press or onPrintClick
                    // must have set it.
                    onDealPrint(bitmap);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view: add, clear or the bind prompt.
        switch (v.getId()) {
            case R.id.ivLetterAdd:
                // The sticker editor opens only after the storage permission is granted; a denial
                // leaves the screen unchanged.
                PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            StickerDraftActivity.launch(LetterActivity.this, true);
                        }
                    }
                }, PermissionConstants.STORAGE);
                break;
            case R.id.ivClose:
                if (cleanDialog == null) {
                    cleanDialog = new CleanLetterDialog(this);
                }
                // The listener is set again on each tap, so the reused dialog always clears the
                // current friend_id.
                cleanDialog.setOnCleanClickListener(new CleanLetterDialog.OnCleanClickListener() {
                    @Override
                    public void onCleanClick() {
                        userApi.deleteChat(friend_id, new OnResultListsner() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    // The list is emptied at once, then autoRefresh reloads it
                                    // from the server, and EVENT_CLEAN_CHAT tells other
                                    // subscribers that the chat was cleared.
                                    mAdapter.setList(new ArrayList<>());
                                    swipeLayout.autoRefresh();

                                    EventBus.getDefault().post(new EventBusEntity("EVENT_CLEAN_CHAT"));
                                }
                            }
                        });
                    }
                });
                if (!cleanDialog.isShowing()) {
                    cleanDialog.show();
                }
                break;

            case R.id.rl_bind_tip:
                // The prompt is hidden as soon as authorization starts, whatever the result.
                rl_bind_tip.setVisibility(View.GONE);
                // Authorizes through ShareSDK's WeChat platform; onComplete is the only callback
                // that acts, and it continues with the bind.
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        if (platform != null && platform.getDb() != null) {
                            PlatformDb db = platform.getDb();
                            if (db == null) {
                                return;
                            }

                            Map<String, String> map = new HashMap<>();
                            map.put("openid", db.getUserId());
                            map.put("nickname", db.getUserName());
                            map.put("icon", db.getUserIcon());
                            // unionid is sent on its own as the third-party id and is also stored
                            // inside the JSON profile.
                            String thirdId = db.get("unionid");
                            // A failure while reading the optional fields is logged, and the map
                            // keeps whatever was filled before it.
                            try {
                                map.put("country", db.get("country"));
                                map.put("gender", db.get("gender"));
                                map.put("city", db.get("city"));
                                map.put("unionid", db.get("unionid"));
                                map.put("token", db.get("token"));
                                map.put("province", db.get("province"));
                                map.put("expiresTime", db.get("expiresTime"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The collected profile map is serialized and sent to the server as
                            // thirdInfo.
                            String thirdInfo = JsonUtils.toJsonString(map);

                            UserInfo userInfo = UserManager.getInstance().getUserInfo();
                            if (userInfo == null) {
                                return;
                            }
                            if (userApi == null) {
                                return;
                            }
                            userApi.bindWechatAccount(thirdId, db.getUserName(), userInfo.getNote_num(), thirdInfo, new OnResultListsner() {
                                @Override
                                public void onResult(boolean result) {
                                    // A successful bind puts a fixed text on the clipboard.
                                    if (result) {
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData mClipData = ClipData.newPlainText("Label", "样例打印");
                                        cm.setPrimaryClip(mClipData);
                                    }
                                    // The bind status is queried whatever the bind result, but
                                    // only when a user id is known; an id of 0 skips it.
                                    long userId = UserManager.getInstance().getUserIdLong();
                                    if (userId != 0) {
                                        userApi.checkWechatBind(userId, new OnBindWechatResultListener() {
                                            @Override
                                            public void onBindWechatResult(boolean bindResult, boolean followResult, String content) {
                                                if (bindResult) {
                                                    // The dialog appears only when the server reports
                                                    // the account as bound, and it is told whether the
                                                    // user also follows.
                                                    showBindSuccessDialog(followResult);
                                                }
                                            }
                                        });
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                platform.authorize();

                break;

        }
    }

    private void showBindSuccessDialog(boolean hasFollow) {
        // Network callbacks can arrive after the screen has closed, so no dialog is shown on a
        // destroyed activity.
        if (isDestroyed()) {
            return;
        }

        if (bindSuccessDialog == null) {
            bindSuccessDialog = new WechatFollowDialog(this);
        }

        // The state is updated before the isShowing check, so a dialog already on screen still
        // shows the new follow state.
        bindSuccessDialog.updateState(hasFollow);

        if (!bindSuccessDialog.isShowing()) {
            bindSuccessDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // Pushed messages are appended only when their mid matches the open chat's friend_id.
        if (eventBusEntity.getId().equals("EVENT_JPUSH_CHAT")) {
            ChatRecordData data = (ChatRecordData) eventBusEntity.getData();
            if (data == null) {
                return;
            }
            if (data.getMid().equals(String.valueOf(friend_id))) {
                // A header shows when the message is more than 3600 s from now or from the current
                // last item. For example, with now at 10000, the message at 9990 and the last item
                // at 5000, the gaps are 10 and 4990, so the header shows.
                boolean showTime = Math.abs(System.currentTimeMillis() / 1000 - data.getCreate_time()) > 3600;
                if (mAdapter.getData().size() > 0) {
                    boolean showTime2 = Math.abs(data.getCreate_time() - mAdapter.getData().get(mAdapter.getData().size() - 1).getCreate_time()) > 3600;
                    data.setShow_time(showTime || showTime2);
                } else {
                    data.setShow_time(showTime);
                }
                mAdapter.addData(data);
            }
        } else if (eventBusEntity.getId().equals("EVENT_PRINT_COMPLEDTE")) {
            // With no tracked record, or one already at status 1, the whole list is reloaded to
            // pick up the server's state.
            if (chat == null || chat.getStatus() == 1) {
                swipeLayout.autoRefresh();
                return;
            }

            // Otherwise the tracked record is set to status 1 in place, and only its row is
            // redrawn, provided the position is still within the list.
            if (mAdapter.getData().size() > position && chat != null) {
                chat.setStatus(1);
                mAdapter.notifyItemChanged(position);
            }
            // Clearing chat ends the tracking, so a later completion event falls into the reload
            // branch.
            chat = null;
            disLoading();

        } else if (eventBusEntity.getId().equals("EVENT_SEND_LETTER")) {
            // The payload must be a File; its path is uploaded and sent by sendLetter.
            File temp = (File) eventBusEntity.getData();
            sendLetter(temp.getPath());

        } else if (eventBusEntity.getId().equals("EVENT_CONNECT_RESULT")) {
            ConnectResult result = (ConnectResult) eventBusEntity.getData();
            // Only an explicit failure acts; a null result or a success passes through without
            // effect.
            if (result != null && !result.isConnectSuccess()) {
                showToast("设备连接失败");
                disLoading();
                return;
            }
        } else if (eventBusEntity.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress porgress = (PrintPorgress) eventBusEntity.getData();
            if (porgress == null) {
                return;
            }
            // A count of 0 ends the job: the loading view is removed and printComplete is set,
            // which EVENT_DEV_STATUS reads later.
            if (porgress.getCount() == 0) {
                disLoading();
                printComplete = true;

                // The completion popup appears only when the printer is supported, is the right
                // machine and is not busy.
                if (PrintManager2.getInstance().isPrinterSupported() && !PrintManager2.getInstance().isWrongMachine() && !PrintManager2.getInstance().isPrinterBusy()) {
                    printComplete();
                }
            }
        } else if (eventBusEntity.getId().equals("EVENT_CONNECT_FAILED")) {
            disLoading();

        } else if (eventBusEntity.getId().equals("EVENT_START_OR_STOPSEND")) {
            String data = (String) eventBusEntity.getData();
            // Payload "0x01" resets the tracked record to status 0, finishes the job and stops
            // printing. "0x02" only clears the printing flag. Both remove the loading view.
            if ("0x01".equals(data)) {
                disLoading();
                if (chat != null) {
                    chat.setStatus(0);
                }

                PrintManager2.getInstance().finishPrintJob();
                stopPrint();

            } else if ("0x02".equals(data)) {
                disLoading();
                PrintManager2.getInstance().setPrinting(false);
            }

        } else if (eventBusEntity.getId().equals("EVENT_DEV_STATUS")) {
            Integer status = (Integer) eventBusEntity.getData();
            // A status of 2 arriving after completion sets isDelayOutPaper, which the completion
            // popup consumes on its next click.
            if (status == 2 && printComplete) {
                Logger2.log("打印完成缺纸");
                isDelayOutPaper = true;
            }
        }
    }


    @Override
    public void onGetChatRecord(final List<ChatRecordData> data, String message) {
        // A null or empty result shows the server message instead; finishRefresh runs in both
        // cases to end the refresh.
        if (data != null && data.size() > 0) {
            boolean flag = false;
            // Walks from the last index down to 0. The reference time is "now" until the first
            // header in any load, then the last header's time. The neighbour check against i - 1
            // runs only for i > 0.
            for (int i = data.size() - 1; i >= 0; i--) {
                ChatRecordData item = data.get(i);
                boolean showTime = false;
                // For example, on a first load with now at 10000 and times 1000, 1100 and 9000:
                // i=2 is 1000 from now but 7900 from 1100, so it gets a header and time becomes
                // 9000. i=1 is 7900 from 9000, so it gets a header and time becomes 1100. i=0 is
                // 100 from 1100 and gets none.
                if (time == 0) {
                    long longTime = System.currentTimeMillis() / 1000;
                    showTime = Math.abs(longTime - item.getCreate_time()) > 3600;
                    if (i > 0) {
                        boolean showTime2 = Math.abs(item.getCreate_time() - data.get(i - 1).getCreate_time()) > 3600;
                        showTime = showTime || showTime2;
                    }
                } else {
                    showTime = Math.abs(time - item.getCreate_time()) > 3600;
                    if (i > 0) {
                        boolean showTime2 = Math.abs(item.getCreate_time() - data.get(i - 1).getCreate_time()) > 3600;
                        showTime = showTime || showTime2;
                    }
                }
                // If no item has received a header by index 0, the oldest item is forced to have
                // one, so a non-empty page never ends up without headers.
                if (i == 0 && !flag) {
                    showTime = true;
                }
                item.setShow_time(showTime);
                if (showTime) {
                    time = item.getCreate_time();
                    flag = true;
                }
            }

            // Page 0 replaces the list; any other page is prepended at index 0 as older history.
            if (page == 0) {
                mAdapter.setList(data);

                // The delay lets the adapter lay out the new rows before the list scrolls to the
                // newest, last item and the list hidden in initView is shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lvLetter.scrollToPosition(data.size() - 1);
                        layoutManager.scrollToPositionWithOffset(data.size() - 1, 0);
                        lvLetter.setVisibility(View.VISIBLE);
                    }
                }, 500);

            } else {
                mAdapter.addData(0, data);
            }
        } else {
            showToast(message);
        }
        swipeLayout.finishRefresh();
    }


    private void showLongClickDialog(boolean isLeft, int position, ChatRecordData data) {
        // One dialog is reused. updateVisibility adjusts its options for the side and the record,
        // and a new ChatLongClickHandler binds this press's position and record.
        if (longClickDialog == null) {
            longClickDialog = new ChatLongClickDialog(this);
        }
        longClickDialog.updateVisibility(isLeft, data);
        longClickDialog.setOnChatLongClickListener(new ChatLongClickHandler(this, position, data, isLeft));
        if (!longClickDialog.isShowing()) {
            longClickDialog.show();
        }
    }

    @Override
    public void onRightLongClick(int mid, ChatRecordData data, Bitmap bitmap) {
        // The adapter's bitmap is copied into a mutable private copy and then recycled, so later
        // print steps read the copy and not the recycled original.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.bitmap = bitmap.copy(bitmap.getConfig(), true);
            bitmap.recycle();
        }
        // The mid argument is used as the list position; right-side items pass isLeft as false.
        showLongClickDialog(false, mid, data);
    }

    @Override
    public void onLeftLongClick(int mid, ChatRecordData data, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            this.bitmap = bitmap.copy(bitmap.getConfig(), true);
            bitmap.recycle();
        }
        showLongClickDialog(true, mid, data);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every refresh restarts at page 0, and the result comes back to onGetChatRecord.
        page = 0;
        userApi.getChatRecord(friendMode ? 1 : 0, friend_id, page, LetterActivity.this);
    }

    private void onDealPrint(Bitmap bitmap) {
        // The print state gets two images: a separate copy as the original and the passed bitmap
        // as the one to print. bitmap must not be null, since copy is called on it.
        PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);

        Intent mIntent = new Intent();
        mIntent.setClass(LetterActivity.this, PrintActivity.class);
        mIntent.putExtra("editModel", 40);
        startActivity(mIntent);
    }

    @Override
    public void onPrintClick(final Bitmap bitmap) {
        // The bitmap is stored before the device check so that onActivityResult can also use it.
        this.bitmap = bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            AiDeviceHelper.getInstance().checkBeforePrint(this, null, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean data) {
                    // Printing starts only if PrintManager2 reports the printer ready after the
                    // device check.
                    if (PrintManager2.getInstance().checkPrintReady(LetterActivity.this)) {
                        dealPrint(LetterActivity.this, bitmap);
                    }
                }
            });
        }
    }

    @Override
    public void onResendClick(final int position, ChatRecordData data) {
        // content_yu is used when it is not empty; sendLetter's placeholders store the uploaded
        // URI there, or an empty string after a failed upload. Otherwise content is used.
        String sendUrl = TextUtils.isEmpty(data.getContent_yu()) ? data.getContent() : data.getContent_yu();
        if (sendUrl == null) {
            return;
        }
        // Paths under AppStoragePaths.stickerDir are uploaded first and the returned URI is sent;
        // anything else is sent as it is.
        if (sendUrl.startsWith(AppStoragePaths.stickerDir)) {
            userApi.uploadHeadImage(sendUrl, new OnUploadFileListener() {
                @Override
                public void onUploadFile(boolean success, UploadFileInfo sysFile) {
                    if (success) {
                        userApi.sendLetter(friend_id, sysFile.getUri(), new OnSendLetterListener() {
                            @Override
                            public void onSendLetter(ChatRecordData data, int errorCode, String message) {
                                lvLetter.setVisibility(View.VISIBLE);
                                if (data != null) {

                                    // On success the item at position is removed if it is still in
                                    // range, and the server's record is appended at the end with
                                    // the one-hour header rule.
                                    if(mAdapter.getData().size() > position) {
                                        mAdapter.remove(position);
                                    }

                                    boolean showTime = Math.abs(System.currentTimeMillis() / 1000 - data.getCreate_time()) > 3600;

                                    if (mAdapter.getData().size() > 0) {
                                        boolean showTime2 = Math.abs(data.getCreate_time() - mAdapter.getData().get(mAdapter.getData().size() - 1).getCreate_time()) > 3600;
                                        data.setShow_time(showTime || showTime2);
                                    } else {
                                        data.setShow_time(showTime);
                                    }
                                    mAdapter.addData(data);

                                } else {
                                    // Error 404 shows a dedicated string resource; other errors
                                    // show the server's message. Loading is removed in every
                                    // outcome.
                                    if (errorCode == 404) {
                                        showToast(getResources().getString(R.string.toast_dismatch_friend));
                                    } else {
                                        showToast(message);
                                    }
                                }
                                disLoading();
                            }
                        });
                    } else {
                        disLoading();
                    }
                }

                @Override
                public void onUploadProgress(long currentProgress, long maxProgress) {

                }
            });
        } else {
            userApi.sendLetter(friend_id, sendUrl, new OnSendLetterListener() {
                @Override
                public void onSendLetter(ChatRecordData data, int errorCode, String message) {
                    // The same success and error handling as the upload path, but the stored URL
                    // is sent directly with no upload.
                    lvLetter.setVisibility(View.VISIBLE);
                    if (data != null) {
                        if(mAdapter.getData().size() > position) {
                            mAdapter.remove(position);
                        }

                        boolean showTime = Math.abs(System.currentTimeMillis() / 1000 - data.getCreate_time()) > 3600;
                        if (mAdapter.getData().size() > 0) {
                            boolean showTime2 = Math.abs(data.getCreate_time() - mAdapter.getData().get(mAdapter.getData().size() - 1).getCreate_time()) > 3600;
                            data.setShow_time(showTime || showTime2);
                        } else {
                            data.setShow_time(showTime);
                        }
                        mAdapter.addData(data);

                    } else {
                        if (errorCode == 404) {
                            showToast(getResources().getString(R.string.toast_dismatch_friend));
                        } else {
                            showToast(message);
                        }
                    }
                    disLoading();
                }
            });
        }
    }

    private void sendLetter(String content) {
        // Loading is shown for the upload and the send, and every branch below removes it.
        showLoading(true);
        userApi.uploadHeadImage(content, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean success, UploadFileInfo sysFile) {
                if (success) {
                    userApi.sendLetter(friend_id, sysFile.getUri(), new OnSendLetterListener() {
                        @Override
                        public void onSendLetter(ChatRecordData data, int errorCode, String message) {
                            lvLetter.setVisibility(View.VISIBLE);
                            // A sent record is appended with the header rule: more than 3600 s
                            // from now or from the current last item.
                            if (data != null) {
                                boolean showTime = Math.abs(System.currentTimeMillis() / 1000 - data.getCreate_time()) > 3600;

                                if (mAdapter.getData().size() > 0) {
                                    boolean showTime2 = Math.abs(data.getCreate_time() - mAdapter.getData().get(mAdapter.getData().size() - 1).getCreate_time()) > 3600;
                                    data.setShow_time(showTime || showTime2);
                                } else {
                                    data.setShow_time(showTime);
                                }
                                mAdapter.addData(data);

                            } else {
                                // A 404 only shows a message and adds nothing; other failures add
                                // a local placeholder that can be resent.
                                if (errorCode == 404) {
                                    showToast(getResources().getString(R.string.toast_dismatch_friend));
                                } else {
                                    ChatRecordData recordData = new ChatRecordData();
                                    // The placeholder has id "-100", the local path in content and
                                    // the uploaded URI in content_yu, so onResendClick sends that
                                    // URI without uploading again.
                                    recordData.setId("-100");
                                    recordData.setFid(friend_id);
                                    recordData.setMid(getUsrId());

                                    recordData.setType(2);
                                    recordData.setCreate_time((int) (System.currentTimeMillis() / 1000));
                                    recordData.setScreen_name(UserManager.getInstance().getScreenName());
                                    recordData.setNote_num(String.valueOf(UserManager.getInstance().getUserId()));
                                    if (UserManager.getInstance().getUserInfo() != null) {
                                        recordData.setProfile_image_url(UserManager.getInstance().getUserInfo().getProfile_image_url());
                                    }
                                    recordData.setContent(content);
                                    recordData.setContent_yu(sysFile.getUri());

                                    boolean showTime = Math.abs(System.currentTimeMillis() / 1000 - recordData.getCreate_time()) > 3600;

                                    if (mAdapter.getData().size() > 0) {
                                        boolean showTime2 = Math.abs(recordData.getCreate_time() - mAdapter.getData().get(mAdapter.getData().size() - 1).getCreate_time()) > 3600;
                                        recordData.setShow_time(showTime || showTime2);
                                    } else {
                                        recordData.setShow_time(showTime);
                                    }

                                    mAdapter.addData(recordData);
                                }
                            }
                            // After 300 ms the list scrolls to the last item, whether or not an
                            // item was added.
                            lvLetter.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    lvLetter.scrollToPosition(mAdapter.getData().size() - 1);
                                    layoutManager.scrollToPositionWithOffset(mAdapter.getData().size() - 1, 0);
                                }
                            }, 300);
                            disLoading();
                        }
                    });
                } else {
                    // The upload failed, so the placeholder keeps an empty content_yu. A resend
                    // then falls back to content and uploads it again if it lies under the sticker
                    // directory.
                    ChatRecordData recordData = new ChatRecordData();
                    recordData.setFid(friend_id);
                    recordData.setId("-100");
                    recordData.setMid(getUsrId());

                    recordData.setType(2);
                    recordData.setCreate_time((int) (System.currentTimeMillis() / 1000));
                    recordData.setScreen_name(UserManager.getInstance().getScreenName());
                    recordData.setNote_num(String.valueOf(UserManager.getInstance().getUserId()));
                    if (UserManager.getInstance().getUserInfo() != null) {
                        recordData.setProfile_image_url(UserManager.getInstance().getUserInfo().getProfile_image_url());
                    }
                    recordData.setContent(content);
                    recordData.setContent_yu("");

                    boolean showTime = Math.abs(System.currentTimeMillis() / 1000 - recordData.getCreate_time()) > 3600;

                    if (mAdapter.getData().size() > 0) {
                        boolean showTime2 = Math.abs(recordData.getCreate_time() - mAdapter.getData().get(mAdapter.getData().size() - 1).getCreate_time()) > 3600;
                        recordData.setShow_time(showTime || showTime2);
                    } else {
                        recordData.setShow_time(showTime);
                    }

                    mAdapter.addData(recordData);
                    lvLetter.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvLetter.scrollToPosition(mAdapter.getData().size() - 1);
                            layoutManager.scrollToPositionWithOffset(mAdapter.getData().size() - 1, 0);
                        }
                    }, 300);
                    disLoading();
                }
            }

            @Override
            public void onUploadProgress(long currentProgress, long maxProgress) {

            }
        });
    }

    @Override
    public void onOpenPrint(final int position, final ChatRecordData data) {
        // These are stored before any check so that the print-complete and start/stop events can
        // update this record and its row later.
        chat = data;
        this.position = position;

        if (PrintManager2.getInstance().isPrinterSupported()) {

            // With printer support but an unsupported machine, a switch popup is shown with
            // feature type 102, or 100 when the device type is 3.
            if (AiDeviceHelper.getInstance().isUnsupportedMachine(this)) {
                int featureType = 102;
                if (AiDeviceHelper.getInstance().getDeviceType(this) == 3) {
                    featureType = 100;
                }
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, featureType);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(popup).show();

            } else {
                // Otherwise the record is printed directly; onStartPrint shows loading and
                // onCanPrint follows the toast rule used in onActivityResult.
                ChatPrintManager.getInstance().printChatRecord(data, new OnStartPrintListener() {
                    @Override
                    public void onStartPrint() {
                        showLoading(false);
                    }

                    @Override
                    public void onCanPrint(boolean canPrint, boolean showToast) {
                        if (canPrint && !showToast) {
                            return;
                        }

                        if (canPrint) {
                            showToast("正在打印中");
                        }
                    }
                });
            }

        } else {
            int type = AppHelper.getMachineType(this);
            // Without printer support, machine types 0, 3, 5 and 6 go on to a readiness check, the
            // A4 variant for type 5; any other type gets the 102 popup.
            if (type != 0 && type != 3
                    && type != 5 && type != 6) {
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, 102);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(popup).show();
            } else {
                if (type == 5) {
                    PrintManager2.getInstance().checkPrintReadyForA4(this, true);
                } else {
                    PrintManager2.getInstance().checkPrintReady(this);
                }
            }
        }
    }


    private void printComplete() {
        // The popup reports the chosen option: 0 goes back to Main6Activity, 1 closes this screen
        // and 2 opens the common problems screen.
        showPrintCompletePopup(30, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                // A pending isDelayOutPaper flag shows status dialog 2 once and is cleared before
                // the choice is handled.
                if (isDelayOutPaper) {
                    showStatusDialog(2, null);
                    isDelayOutPaper = false;
                }

                if (position == 0) {
                    try {
                        // A failure while going back is logged and ignored.
                        ActivityStack.getInstance().backTo(Main6Activity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (position == 1) {
                    finish();
                } else if (position == 2) {
                    PrintCommonProblemActivity.launch(LetterActivity.this, false);
                }
            }
        });
    }
}
