/*
 * Header bar for the character screen, with back, search and print buttons, a text field and a
 * horizontal list of the searched characters. Search from the keyboard or the button first checks
 * that every character is in the CJK range, then hides the keyboard. splitAndSearch splits the
 * text into single characters, shows them in the list, and looks up the first one; tapping another
 * character looks that one up instead. searchWord sends the request through ServerApi and handles
 * each callback. A found entry is saved to history and passed to the OnWordHeadListener, while
 * session, account and server errors clear stored data or show a message and hide loading.
 */
package com.talralio.apartmentsabc.views.chinese;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomIllegalAccountPopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.AesDecodeEntity;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.system.OnSearchWordListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.ActivityStack;
import unnamed.Base64Util2;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.SearchHistoryHelper;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class ChineseDetailHeadView extends LinearLayout implements View.OnClickListener, WordsAdapter.OnWordAdapterItemClickListener {

    public ImageView searchButton,backButton,printButton;

    public EditText searchInput;

    public RecyclerView wordsRecyclerView;

    public WordsAdapter wordsAdapter;

    /**
     * Reused by every splitAndSearch call: it is cleared and refilled, and the same list object is
     * given to the adapter.
     */
    public List<String> words = new ArrayList<>();

    /**
     * Set by the host through setOnWordHeadListener; while it is null, found words and print taps
     * reach no one.
     */
    public OnWordHeadListener wordHeadListener;

    public ChineseDetailHeadView(Context context) {
        super(context);
        initViews(context);
    }

    public ChineseDetailHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChineseDetailHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors call this, so the layout is inflated into this view and the listeners
     * are set however the view is created.
     */
    public final void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_word_detail_head_view, this);
        searchButton = root.findViewById(R.id.searchButton);
        backButton = root.findViewById(R.id.backButton);
        printButton = root.findViewById(R.id.printButton);
        searchInput = root.findViewById(R.id.searchInput);
        wordsRecyclerView = root.findViewById(R.id.wordsRecyclerView);

        printButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        wordsRecyclerView.setLayoutManager(manager);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled. Empty text is ignored, and non-CJK
                // text shows a toast asking for Chinese without letters or digits.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = searchInput.getText().toString();
                    if (TextUtils.isEmpty(searchKey)) {
                        return false;
                    } else {
                        if (!isChinese(searchKey)) {
                            ToastUtils.showToast(getContext(), "请输入中文，不能包含字母或数字", Toast.LENGTH_SHORT);
                            return false;
                        }
                        if (getContext() instanceof Activity){
                            AppHelper.hideKeyboardForActivity((Activity) getContext());
                        }
                        splitAndSearch(searchKey);
                    }
                }

                // False in every case, so the keyboard's own handling of the action still runs.
                return false;
            }
        });
    }

    // Every character must be a CJK unified ideograph
    public boolean isChinese(String str) {
        // Null or empty input counts as valid. Otherwise each UTF-16 unit must fall in U+4E00 to
        // U+9FA5, so "汉字" passes while "汉a" fails on 'a'.
        if (!TextUtils.isEmpty(str)) {
            // The pattern is compiled again on every call.
            Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");
            for (int i = 0; i < str.length(); i++) {
                if (!p.matcher(str.substring(i, i + 1)).find()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The back button casts the context to Activity, so this view must be inflated with an
        // Activity context.
        switch (v.getId()) {
            case R.id.backButton:
                ((Activity) getContext()).finish();
                break;
            case R.id.searchButton:
                // Same validation as the keyboard search action: empty text is ignored and non-CJK
                // text gets a toast.
                String searchKey = searchInput.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    return;
                } else {
                    if (!isChinese(searchKey)) {
                        ToastUtils.showToast(getContext(), "请输入中文，不能包含字母或数字", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (getContext() instanceof Activity){
                        AppHelper.hideKeyboardForActivity((Activity) getContext());
                    }
                    splitAndSearch(searchKey);
                }
                break;
            case R.id.printButton:
                if (wordHeadListener != null) {
                    wordHeadListener.onPrint();
                }
                break;
        }
    }

    @Override
    public void onWordItemClick(String word) {
        // Loading is shown on whichever activity is on top of ActivityStack, and only if it is a
        // MyActivity or BaseActivity.
        Activity topActivity = ActivityStack.getInstance().getCurrentActivity();
        if (topActivity != null) {
            if (topActivity instanceof MyActivity){
                ((MyActivity) topActivity).showLoading(true);
            }else if (topActivity instanceof BaseActivity){
                ((BaseActivity) topActivity).showLoading(true);
            }
        }
        searchWord(word);
    }

    /**
     * Splits the text into single UTF-16 units, so "中国" becomes ["中","国"]. The text must be
     * non-empty, because the first entry is looked up at once.
     */
    public void splitAndSearch(String searchWord) {
        words.clear();
        for (int i = 0; i < searchWord.length(); i++) {
            String word = searchWord.substring(i, i + 1);
            words.add(word);
        }
        // The adapter is created on the first call. Later calls reset its selected position to 0
        // before handing over the refilled list, so the highlight matches the character being
        // searched.
        if (wordsAdapter == null) {
            wordsAdapter = new WordsAdapter(words);
            wordsAdapter.setOnWordAdapterItemClickListener(this);
            wordsRecyclerView.setAdapter(wordsAdapter);
        } else {
            wordsAdapter.setPos(0);
            wordsAdapter.setList(words);
        }
        searchWord(words.get(0));
    }

    public final void searchWord(String word) {
        // A new ServerApi is created for every lookup, and all callbacks below refer to this
        // view's context.
        ServerApi serverApi = new ServerApi(getContext());
        serverApi.searchWord(word, new OnSearchWordListener() {
            @Override
            public Activity getCurrentActivity() {
                return ActivityStack.getInstance().getCurrentActivity();
            }

            @Override
            public void onReLogin() {
                // Clears the stored session: user info, the device lists for the C50 and PC20
                // keys, the document-code and child entries, and the token stored under the
                // current user id. It then posts EVENT_GUARDIAN, hides loading and asks the user
                // to log in again.
                MyApplication.debugEnabled = true;
                JPushInterface.setBadgeNumber(getContext(), 0);
                Logger2.d("USER_INFO 被清空(退出登录) 来源: ChineseDetailHeadView.onReLogin");
                PreferenceStore.putString(getContext(), SPKey.USER_INFO.getKey(), "");
                UserManager.getInstance().setUserInfo(null);
                PreferenceStore.putString(getContext(), "C50IMEI", "");
                PreferenceStore.putString(getContext(), "KEY_NAME_C50_DEVICES_LIST", "");
                PreferenceStore.remove(getContext(), "KEY_NAME_C50_PHONE_INFO");
                PreferenceStore.putString(getContext(), "KEY_NAME_TENCENT_INFO", "");
                PreferenceStore.putString(getContext(), "KEY_NAME_TX_DOCUMENT_CODE", "");
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_AUTO_SAVE_CMB", false);

                PreferenceStore.putString(getContext(), "", "");
                UserManager.getInstance().setIdentity("");
                PreferenceStore.putLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                PreferenceStore.remove(getContext(), "KEY_NAME_CHILD_INFO_NEW_7");

                PreferenceStore.putString(getContext(), "KEY_NAME_PC20_DEVICE_LIST", "");
                PreferenceStore.putString(getContext(), SPKey.TOKEN.getKey(UserManager.getInstance().getUserId()), "");
                IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
                dismissTopLoading();
                ToastUtils.showMessage("请重新登录");
            }

            @Override
            public void onReGetCode() {
                // Fetches a new code. If one is returned, it is stored under "aesDecode" as Base64
                // of its Gson JSON. A retry message is shown either way, and the word is not
                // searched again.
                ServerApi serverApi = new ServerApi(getContext());
                serverApi.getCode(new OnGetCodeListener() {
                    @Override
                    public void onGetCode(AesDecodeEntity aesDecodeEntity) {
                        if (aesDecodeEntity != null) {
                            String aesDecode = new Gson().toJson(aesDecodeEntity);
                            aesDecode = Base64Util2.encode(aesDecode);
                            PreferenceStore.putString(getContext(), "aesDecode", aesDecode);
                        }
                        ToastUtils.showMessage("服务器开小差了，请重试~");
                        dismissTopLoading();
                    }
                });
            }

            @Override
            public void onCleanCache() {
                // Clears a subset of what onReLogin clears. The stored USER_INFO and token entries
                // stay, no event is posted, and loading is hidden.
                JPushInterface.setBadgeNumber(getContext(), 0);
                UserManager.getInstance().setIdentity("");
                PreferenceStore.putLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                PreferenceStore.remove(getContext(), "KEY_NAME_CHILD_INFO_NEW_7");
                PreferenceStore.putString(getContext(), "KEY_NAME_PC20_DEVICE_LIST", "");
                PreferenceStore.putString(getContext(), "KEY_NAME_TENCENT_INFO", "");
                PreferenceStore.putString(getContext(), "KEY_NAME_TX_DOCUMENT_CODE", "");
                UserManager.getInstance().setUserInfo(null);
                PreferenceStore.putString(getContext(), "C50IMEI", "");
                PreferenceStore.putString(getContext(), "KEY_NAME_C50_DEVICES_LIST", "");
                PreferenceStore.remove(getContext(), "KEY_NAME_C50_PHONE_INFO");
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_AUTO_SAVE_CMB", false);
                dismissTopLoading();
            }

            @Override
            public void onIllegalAccount() {
                dismissTopLoading();
                CustomIllegalAccountPopup customIllegalAccountPopup = new CustomIllegalAccountPopup(getContext());
                new PopupBuilder.Builder(getContext()).asCustom(customIllegalAccountPopup).show();
            }

            @Override
            public void onSearchWordCallback(SearchWordEntity searchWordEntity) {
                // A found entry is saved to search history before the listener gets it. Loading is
                // left for the listener to hide, as ChineseDetailActivity.onWordClick does.
                Logger2.d("data = " + searchWordEntity);
                if (searchWordEntity != null) {
                    SearchHistoryHelper.save(getContext(), searchWordEntity);
                    if (wordHeadListener != null) {
                        wordHeadListener.onWordClick(searchWordEntity);
                    }
                } else {
                    // A null entry only hides loading, with no message.
                    dismissTopLoading();
                }
            }

            @Override
            public void onErrorCallBack(int errorCode, String errorMessage) {
                dismissTopLoading();
                // Falls back to the generic server-busy message when the error text is empty.
                ToastUtils.showMessage(TextUtils.isEmpty(errorMessage) ? "服务器开小差了，请重试~" : errorMessage);
            }
        });
    }

    public void setOnWordHeadListener(OnWordHeadListener wordHeadListener) {
        this.wordHeadListener = wordHeadListener;
    }

    private void dismissTopLoading() {
        // MyActivity is checked before BaseActivity. A null or other kind of top activity keeps
        // its loading indicator, because instanceof is false there.
        Activity topActivity = ActivityStack.getInstance().getCurrentActivity();
        if (topActivity instanceof MyActivity) {
            ((MyActivity) topActivity).disLoading();
        } else if (topActivity instanceof BaseActivity) {
            ((BaseActivity) topActivity).disLoading();
        }
    }

    /**
     * onWordClick runs after each successful lookup, whether it came from a search or a tapped
     * character. onPrint runs when the print button is tapped.
     */
    public interface OnWordHeadListener {
        void onWordClick(SearchWordEntity searchWordEntity);

        void onPrint();
    }
}
