/*
 * Runs a screen for looking up a Chinese character, with a list of past searches below the input.
 * initData loads saved history into infosList and SearchHistoryAdapter, then shows or hides the
 * delete icon and the history container depending on whether the list is empty; onResume and the
 * delete confirmation repeat that same toggle. The keyboard's search action shows loading and
 * queries the server with the first character only. A non-null result is added to history and then
 * opened through onHistiryItemClick, the same method a tapped history row calls. The search icon
 * skips the server and opens ChineseDetailActivity directly. Any path that opens details first
 * requires a non-empty user id; otherwise a login popup is shown.
 */
package com.talralio.apartmentsabc.views.chinese;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.talralio.apartmentsabc.views.dialog.CustomIllegalAccountPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.AesDecodeEntity;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.system.OnSearchWordListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.lxj.xpopup.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityStack;
import unnamed.Base64Util2;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.SearchHistoryHelper;
import unnamed.UserManager;

/**
 * The activity registers itself as click, editor-action and history-row listener, so all user
 * input on this screen goes through onClick, onEditorAction and onHistiryItemClick.
 */
public class ChineseSearchActivity extends MyActivity implements View.OnClickListener, SearchHistoryAdapter.OnHistoryItemClickListener, TextView.OnEditorActionListener {


    private HomeHeaderView mTitleView;

    private EditText etWord;

    private ImageView ivDeleteHistoy;

    private RecyclerView lvHistory;

    private SearchHistoryAdapter mAdapter;

    /**
     * Holds the history list shown by mAdapter. It is replaced by the list SearchHistoryHelper
     * returns in initData, in onResume and after a successful search, and each replacement is
     * followed by setList so the adapter shows the same data.
     */
    private List<SearchWordEntity> infosList = new ArrayList<>();

    private LinearLayout llDataView;


    private ImageView ivSearch;

    /**
     * Created on the first delete tap and reused afterwards; clearDialog sets a new confirm
     * listener each time it runs.
     */
    private CleanCacheDialog deleteDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_chinese_search;
    }

    @Override
    public void initView() {
        mTitleView = (HomeHeaderView) findViewById(R.id.title);
        etWord = (EditText) findViewById(R.id.et_word);
        ivDeleteHistoy = (ImageView) findViewById(R.id.iv_delete_histoy);
        lvHistory = (RecyclerView) findViewById(R.id.lv_history);
        llDataView = (LinearLayout) findViewById(R.id.ll_data_view);
        ivSearch = (ImageView) findViewById(R.id.iv_search);

        lvHistory.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {

        // The result may be null; the check below treats null the same as an empty list.
        infosList = SearchHistoryHelper.getHistory(this);

        if (infosList == null || infosList.size() == 0) {
            ivDeleteHistoy.setVisibility(View.INVISIBLE);
            llDataView.setVisibility(View.GONE);
        } else {
            ivDeleteHistoy.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.VISIBLE);
        }

        // The adapter is built once. Later calls only swap its data, so the empty view and row
        // listener stay attached.
        if (mAdapter == null) {
            mAdapter = new SearchHistoryAdapter(infosList);
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
            mAdapter.setEmptyView(emptyView);
            mAdapter.setOnHistoryItemClickListener(this);
            lvHistory.setAdapter(mAdapter);
        } else {
            mAdapter.setList(infosList);
        }

        // Requests the soft keyboard 300 ms later rather than at once, after the screen has been
        // set up.
        etWord.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etWord);
            }
        }, 300);

    }

    @Override
    public void initListener() {

        findViewById(R.id.tv_word).setOnClickListener(this);
        ivDeleteHistoy.setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        etWord.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Taps that ClickUtils.isFastClick flags are dropped before any branch runs.
        if (ClickUtils.isFastClick(v))
            return;
        if (viewId == R.id.iv_delete_histoy) {
            clearDialog();
        } else if (viewId == R.id.tv_word) {
            jump(StrokesActivity.class, false);
        } else if (viewId == R.id.iv_search) {
            String word = etWord.getText().toString();
            // The icon path checks every character. For example, "ab" fails at 'a' and a toast is
            // shown. An empty field passes isChinese but is stopped by the isEmpty check below.
            if (!isChinese(word)) {
                showToast("请输入中文，不能包含字母或数字");
                return;
            }
            if (!TextUtils.isEmpty(word)) {
                if (getUsrId().isEmpty()) {
                    loginPopup();
                } else {
                    ChineseDetailActivity.launch(this, word);
                }
            }
        }
    }

    public boolean isChinese(String strName) {
        Pattern p = null;
        Matcher m = null;
        p = Pattern.compile("[\\u4e00-\\u9fa5]+"); // 检查汉字
        if(!TextUtils.isEmpty(strName)){
            for (int i = 0; i < strName.length(); i++) {
                m = p.matcher(strName.substring(i, i + 1));
                if (!m.find()) {
                    return false;
                }
            }
        }

        return true; //判断汉字
    }


    // 删除搜索记录的确认对话框
    private void clearDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CleanCacheDialog(this, "是否删除搜索记录");
        }
        // On confirm, this empties the in-memory list, clears stored history and the adapter, then
        // reruns the visibility toggle. After clear() the list is empty, so the icon and the
        // container are hidden.
        deleteDialog.setOnDialogSureListener(new CleanCacheDialog.OnDialogSureListener() {
            @Override
            public void onSureClick() {
                infosList.clear();

                SearchHistoryHelper.clearHistory(ChineseSearchActivity.this);

                if (mAdapter != null) {
                    mAdapter.setList(null);
                }
                if (infosList == null || infosList.size() == 0) {
                    ivDeleteHistoy.setVisibility(View.INVISIBLE);
                    llDataView.setVisibility(View.GONE);
                } else {
                    ivDeleteHistoy.setVisibility(View.VISIBLE);
                    llDataView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Avoids calling show on a dialog that is already visible.
        if (!deleteDialog.isShowing())
            deleteDialog.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: {
                String word = etWord.getText().toString();
                if (!TextUtils.isEmpty(word)) {
                    if (getUsrId().isEmpty()) {
                        loginPopup();
                    } else {
                        showLoading(true);
                        search(word);
                    }
                }
            }
            break;
        }
        return true;
    }

    /**
     * 获取搜索信息
     */
    private void search(String word) {
        // Dismisses the loading that the caller opened before this early return.
        if (TextUtils.isEmpty(word)) {
            disLoading();
            return;
        }
        // Only the first character is sent and checked; for example, typing "中文" queries "中".
        String chinese = word.substring(0, 1);

        if (!AppHelper.containsChinese(chinese)) {
            disLoading();
            showToast("请输入中文不能包含字母或者数字");
            return;
        }


        ServerApi serverApi = new ServerApi(this);
        // Every callback dismisses loading. In onSearchWordCallback a null result dismisses it
        // directly; a non-null result dismisses it through onHistiryItemClick.
        serverApi.searchWord(chinese, new OnSearchWordListener() {
            @Override
            public void onIllegalAccount() {
                disLoading();
                CustomIllegalAccountPopup customChickenRushPopup = new CustomIllegalAccountPopup(ChineseSearchActivity.this);
                new PopupBuilder.Builder(ChineseSearchActivity.this).asCustom(customChickenRushPopup).show();
            }

            @Override
            public void onReLogin() {
                // Signs the user out locally. It clears the stored user info, the token for the
                // current account and the listed device and child keys, resets the push badge to
                // 0, sets MyApplication.debugEnabled, posts EVENT_GUARDIAN on the event bus, and
                // then asks the user to log in again.
                disLoading();
                MyApplication.debugEnabled = true;
                JPushInterface.setBadgeNumber(ChineseSearchActivity.this, 0);
                Logger2.d("USER_INFO 被清空(退出登录) 来源: ChineseSearchActivity.onReLogin");
                PreferenceStore.putString2(ChineseSearchActivity.this, SPKey.USER_INFO.getKey(), "");
                UserManager.getInstance().setUserInfo(null);
                PreferenceStore.putString2(ChineseSearchActivity.this,
                        "C50IMEI", "");
                PreferenceStore.putString2(ChineseSearchActivity.this,
                        "KEY_NAME_C50_DEVICES_LIST", "");
                PreferenceStore.putString2(ChineseSearchActivity.this,
                        "KEY_NAME_TENCENT_INFO", "");
                PreferenceStore.putString2(ChineseSearchActivity.this,
                        "KEY_NAME_TX_DOCUMENT_CODE", "");
                PreferenceStore.remove(ChineseSearchActivity.this,
                        "KEY_NAME_TX_DOCUMENT_CODE");
                PreferenceStore.putBoolean(ChineseSearchActivity.this, "KEY_NAME_AUTO_SAVE_CMB", false);
                PreferenceStore.putString2(ChineseSearchActivity.this, "",
                        "");
                UserManager.getInstance().setCurrentChild("");
                PreferenceStore.putLong(ChineseSearchActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                PreferenceStore.remove(ChineseSearchActivity.this, "KEY_NAME_CHILD_INFO_NEW_7");
                PreferenceStore.putString2(ChineseSearchActivity.this, "KEY_NAME_PC20_DEVICE_LIST", "");
                PreferenceStore.putString2(ChineseSearchActivity.this, SPKey.TOKEN.getKey(UserManager.getInstance().getAccount()), "");
                IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));

                showToast("请重新登录");

            }

            @Override
            public void onCleanCache() {
                // Clears most of the same keys as onReLogin and also removes
                // KEY_NAME_C50_PHONE_INFO. It nulls the in-memory user info but leaves USER_INFO
                // and the token in preferences, shows no toast and posts no event.
                disLoading();
                JPushInterface.setBadgeNumber(ChineseSearchActivity.this, 0);
                UserManager.getInstance().setCurrentChild("");
                PreferenceStore.putLong(ChineseSearchActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                PreferenceStore.remove(ChineseSearchActivity.this, "KEY_NAME_CHILD_INFO_NEW_7");
                PreferenceStore.putString2(ChineseSearchActivity.this, "KEY_NAME_PC20_DEVICE_LIST", "");
                PreferenceStore.putString2(ChineseSearchActivity.this, "KEY_NAME_TENCENT_INFO", "");
                PreferenceStore.putString2(ChineseSearchActivity.this, "KEY_NAME_TX_DOCUMENT_CODE", "");
                UserManager.getInstance().setUserInfo(null);
                PreferenceStore.putString2(ChineseSearchActivity.this,
                        "C50IMEI", "");
                PreferenceStore.putString2(ChineseSearchActivity.this,
                        "KEY_NAME_C50_DEVICES_LIST", "");
                PreferenceStore.remove(ChineseSearchActivity.this,
                        "KEY_NAME_C50_PHONE_INFO");
                PreferenceStore.putBoolean(ChineseSearchActivity.this, "KEY_NAME_AUTO_SAVE_CMB", false);
            }

            @Override
            public void onErrorCallBack(int code, String msgCode) {
                disLoading();
            }

            @Override
            public void onReGetCode() {
                ServerApi serverApi = new ServerApi(ChineseSearchActivity.this);
                serverApi.getCode(new OnGetCodeListener() {
                    @Override
                    public void onGetCode(AesDecodeEntity aesDecodeEntity) {
                        if (aesDecodeEntity != null) {
                            String aesDecode = Base64Util2.encode(new Gson().toJson(aesDecodeEntity));
                            PreferenceStore.putString2(ChineseSearchActivity.this, "aesDecode", aesDecode);
                        }
                        showToast("服务器开小差了，请重试~");
                        disLoading();
                    }
                });
            }

            @Override
            public void onSearchWordCallback(SearchWordEntity searchWordEntity) {
                Logger2.d("data = " + searchWordEntity);
                if (searchWordEntity != null) {
                    // addHistory returns the updated history, which replaces both infosList and
                    // the adapter data.
                    infosList = SearchHistoryHelper.addHistory(ChineseSearchActivity.this, searchWordEntity);
                    mAdapter.setList(infosList);


                    // Opens details for the full typed word, the same value passed to search, and
                    // dismisses loading through onHistiryItemClick.
                    onHistiryItemClick(word);

                    if (infosList == null || infosList.size() == 0) {
                        ivDeleteHistoy.setVisibility(View.INVISIBLE);
                        llDataView.setVisibility(View.GONE);
                    } else {
                        ivDeleteHistoy.setVisibility(View.VISIBLE);
                        llDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    disLoading();
                }
            }

            @Override
            public Activity getCurrentActivity() {
                return ActivityStack.getInstance().getTopActivity();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hides the soft keyboard that initData may have raised.
        AppHelper.hideKeyboardForActivity(this);
    }

    @Override
    public void onHistiryItemClick(String word) {
        if (getUsrId().isEmpty()) {
            loginPopup();
        } else {
            ChineseDetailActivity.launch(this, word);
        }
        disLoading();
    }

    @Override
    public void onResume() {
        super.onResume();

        List<SearchWordEntity> infos = SearchHistoryHelper.getHistory(this);
        int size = infos.size();
        if (size != infosList.size()) {
            infosList = infos;
            mAdapter.setList(infosList);
        }

        if (infosList == null || infosList.size() == 0) {
            ivDeleteHistoy.setVisibility(View.INVISIBLE);
            llDataView.setVisibility(View.GONE);
        } else {
            ivDeleteHistoy.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.VISIBLE);
        }
    }

}
