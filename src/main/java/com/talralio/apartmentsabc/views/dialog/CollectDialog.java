/*
 * Centered popup for saving the page shown in a WebView under a chosen tag. It shows the page URL
 * and prefills an editable name with the page title. Tapping the tag text opens an anchored
 * dropdown popup whose selection updates selectedIndex and currentTag. On OK, a non-empty name and
 * the id of the tag at selectedIndex go to the listener. The WebView is read only once, when the
 * popup is created.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.web.WebTag;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

public class CollectDialog extends CenterPopupView {
    /**
     * Read only in onCreate, so the URL and title are those at creation time.
     */
    private WebView mWebView;

    private List<WebTag> mWebTags;
    private OnDialogClickListener mListener;
    /**
     * Name shown in the tag text, also passed to the dropdown as the current selection.
     */
    private String currentTag;//当前选择的类目
    /**
     * Defaults to 0, so the first tag is preselected; the OK handler looks up the tag id from this
     * index.
     */
    private int selectedIndex;

    public CollectDialog(@NonNull Context context, List<WebTag> tags, WebView webView, OnDialogClickListener listener) {
        super(context);
        this.mWebTags = tags;
        this.mWebView = webView;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_collect;
    }

    @Override
    public int getMaxHeight() {
        // Caps the height at 85% of the screen; a 2000px screen gives 1700px.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.85);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //绑定布局
        TextView urlV = findViewById(R.id.tv_url);
        LinearLayout spinnerV = findViewById(R.id.linear_spinner);
        TextView spinnerText = findViewById(R.id.spinner_text);
        Button cancelV = findViewById(R.id.btn_cancel);
        Button okV = findViewById(R.id.btn_ok);
        EditText etName = findViewById(R.id.et_name);
        //绑定数据
        List<String> dataset = new ArrayList<>();
        // the last tag is left out of the list
        for (int i = 0; i < mWebTags.size() - 1; i++) {
            dataset.add(mWebTags.get(i).getTag_name());
        }
        urlV.setText(mWebView.getUrl());
        etName.setText(mWebView.getTitle());
        // Puts the cursor after the prefilled title so typing appends.
        etName.setSelection(etName.getText().length());
        // Requires at least one tag, or get(0) throws.
        currentTag = mWebTags.get(selectedIndex).getTag_name();
        spinnerText.setText(currentTag);
        spinnerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dropdown is built on every tap, seeded with the currently chosen tag name.
                CustomCollectGroupPopup customCollectGroupPopup = new CustomCollectGroupPopup(getContext(), currentTag, mWebTags, new CustomCollectGroupPopup.OnSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        // The chosen position becomes the index used by OK to read the tag id from
                        // mWebTags, while the shown name comes from dataset.
                        selectedIndex = position;
                        spinnerText.setText(dataset.get(position));
                        currentTag = dataset.get(position);
                    }
                });
                // The listener swaps the arrow icon on the tag text while the dropdown is open and
                // restores it on dismiss; the dropdown is anchored below the tag row, with no
                // shadow and without taking focus.
                new PopupBuilder.Builder(getContext()).
                        setPopupListener(new PopupDismissListener() {
                            @Override
                            public void beforeShow(BasePopupView popupView) {
                                super.beforeShow(popupView);
                                ViewUtils.setTextDrawable(getContext(), 2, R.mipmap.ic_down_bar1, spinnerText);
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                ViewUtils.setTextDrawable(getContext(), 2, R.mipmap.ic_down_bar, spinnerText);
                            }
                        }).
                        hasShadowBg(false).isRequestFocus(false).popupPosition(PopupPosition.Bottom).atView(spinnerV).asCustom(customCollectGroupPopup).show();
            }
        });
        cancelV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        okV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast and keeps the popup open; whitespace alone counts as
                // non-empty and passes.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.show("请输入名称");
                } else {
                    if (mListener != null) {
                        // The name is passed exactly as typed, without trimming.
                        mListener.onSureClick(mWebTags.get(selectedIndex).getId(), etName.getText().toString());
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Receives the chosen tag's id and the entered name; it is called only when the name is
     * non-empty.
     */
    public interface OnDialogClickListener {
        void onSureClick(int tagId, String toString);
    }
}
