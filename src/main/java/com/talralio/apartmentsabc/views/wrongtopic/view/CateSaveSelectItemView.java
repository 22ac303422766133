/*
 * Shows a labelled text field for choosing or typing a category at one of three levels, using
 * category lists cached in MyApplication. XML attributes set the label, the level, whether the
 * edit icon shows and whether the initial fetch is skipped. The dropdown icon opens a CatePopView
 * for the view's level. Choosing an entry fills the field and fetches the next level's list for
 * that entry's id into the shared cache. getInfo later matches the field's text against the cached
 * list for this view's level.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.ToastUtils;

public class CateSaveSelectItemView extends BaseView
        implements View.OnClickListener, CatePopView.OnCatePopItemClickListener {
    public TextView labelView;
    public EditText inputEdit;
    public ImageView dropdownIcon;
    public LinearLayout popAnchor;
    public ImageView editIcon;
    public CatePopView popView;
    /**
     * Chooses which cache getInfos reads and which level the popup loads; attributes override the
     * default of 1, and only levels 1 to 3 map to a cache.
     */
    public int cateLevel = 1;
    public boolean autoLoad = false;

    public CateSaveSelectItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public CateSaveSelectItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CateSaveSelectItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Any other level, or a cache holding null, yields an empty list, so callers can iterate
     * without a null check.
     */
    private List<CategoryBean.CategoryInfo> getInfos() {
        List<CategoryBean.CategoryInfo> infos = new ArrayList<>();
        if (cateLevel == 1) {
            infos = MyApplication.getFirstCategories();
        } else if (cateLevel == 2) {
            infos = MyApplication.getSecondCategories();
        } else if (cateLevel == 3) {
            infos = MyApplication.getThirdCategories();
        }
        if (infos == null) {
            infos = new ArrayList<>();
        }
        return infos;
    }

    /**
     * Stores the parsed data in the cache slot chosen by label (1, 2 or 3), and a cId of -1 sends
     * no cate_id. A failed request, an unparsable body or null data leaves the cache unchanged.
     * The request is tagged with this view, so OkGo can cancel it by that tag.
     */
    public void loadCategories(final int label, int cId) {
        HttpParams params = new HttpParams();
        if (cId != -1) {
            params.put("cate_id", cId);
        }
        OkGo.<String>post(ApiUrls.userCategory)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            CategoryBean bean = JsonUtils.fromJson(response.body(), CategoryBean.class);
                            if (bean != null && bean.getData() != null) {
                                if (label == 1) {
                                    MyApplication.setFirstCategories(bean.getData());
                                } else if (label == 2) {
                                    MyApplication.setSecondCategories(bean.getData());
                                } else if (label == 3) {
                                    MyApplication.setThirdCategories(bean.getData());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Attribute index 3 is the label, 2 the level (default 1), 1 the autoLoad flag (default true)
     * and 0 the edit icon's visibility (default true).
     */
    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cate_save_select_item_view, this);
        inputEdit = findViewById(R.id.input_edit);
        editIcon = findViewById(R.id.edit_icon);
        popAnchor = findViewById(R.id.pop_anchor);
        dropdownIcon = findViewById(R.id.dropdown_icon);
        labelView = findViewById(R.id.label_2569);
        dropdownIcon.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CateSaveSelectItemView);
            String label = ta.getString(3);
            if (!TextUtils.isEmpty(label)) {
                setLabelName(label);
            }
            cateLevel = ta.getInteger(2, 1);
            autoLoad = ta.getBoolean(1, true);
            boolean edit = ta.getBoolean(0, true);
            editIcon.setVisibility(edit ? VISIBLE : GONE);
            ta.recycle();
        }
        // Without attributes the fields stay at level 1 and false, so a view made with the
        // one-argument constructor fetches top-level categories here.
        if (cateLevel == 1 && !autoLoad) {
            loadCategories(1, -1);
        }
    }

    /**
     * Makes the field focusable and asks the input method to show the keyboard for it; any
     * exception is printed and swallowed.
     */
    public void showSoftKeyboard(EditText editText) {
        try {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty field returns null, with a toast only at level 1. Otherwise the first cached entry
     * whose name equals the text exactly is returned. Text with no match yields a new entry whose
     * id and parent_id are -1.
     */
    public CategoryBean.CategoryInfo getInfo() {
        String text = inputEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            if (cateLevel == 1) {
                ToastUtils.showToast(getContext(), "请选择分类", 0);
            }
            return null;
        }
        List<CategoryBean.CategoryInfo> infos = getInfos();
        if (infos.size() > 0) {
            for (CategoryBean.CategoryInfo info : infos) {
                if (info.getCate_name().equals(text)) {
                    return info;
                }
            }
        }
        CategoryBean.CategoryInfo i = new CategoryBean.CategoryInfo();
        i.setCate_name(text);
        i.setId(-1);
        i.setParent_id(-1);
        return i;
    }

    @Override
    public void onCatePopItemClick(final CategoryBean.CategoryInfo info) {
        try {
            inputEdit.setText(info.getCate_name());
            inputEdit.setSelection(info.getCate_name().length());
            if (cateLevel == 1) {
                loadCategories(2, info.getId());
            } else if (cateLevel == 2) {
                loadCategories(3, info.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dropdown_icon: {
                // The popup is built once and reused. Its listener is this view, so a choice comes
                // back through onCatePopItemClick.
                if (popView == null) {
                    popView = new CatePopView(getContext());
                    popView.setOnCatePopItemClickListener(this);
                }
                popView.loadCates(cateLevel);
                popView.showBelow(popAnchor);
            }
            break;
            case R.id.edit_icon: {
                showSoftKeyboard(inputEdit);
            }
            break;
            default:
                break;
        }
    }

    public void setLabelName(String name) {
        labelView.setText(name);
    }
}
