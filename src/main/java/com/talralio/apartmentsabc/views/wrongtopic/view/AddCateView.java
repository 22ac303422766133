/*
 * A panel for typing a category name, which serves both to add and to edit one. showAdd and
 * showEdit set the mode, level, title and text, then make the panel visible. Save checks that the
 * text is not empty, sends it with the level to the listener, and hides the panel. The chevron
 * opens a shared CatePopView, and picking an entry there copies its name into the input. The close
 * button and the mask only hide the panel.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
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
import com.talralio.apartmentsabc.views.wrongtopic.listener.OnAddCateListener;

import unnamed.ToastUtils;

public class AddCateView extends BaseView implements View.OnClickListener, CatePopView.OnCatePopItemClickListener {

	public EditText inputEdit;
	public ImageView closeImage;
	public ImageView saveImage;
	public ImageView keyboardImage;
	public TextView labelText;
	public ImageView chevronImage;
	public TextView titleText;
	public LinearLayout cateLayout;
	public CatePopView catePopView;
	public LinearLayout maskLayout;
	/**
	 * Stays -1 unless a caller passes another value. It is handed to the listener unchanged as the
	 * parent argument.
	 */
	public int level = -1;
	/**
	 * Chooses at save time whether onAddCate or onEditCate is called.
	 */
	public boolean isAdd = true;
	public OnAddCateListener listener;

	public AddCateView(Context context) {
		super(context);
		initView(context);
	}

	public AddCateView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AddCateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public void hide() {
		setVisibility(GONE);
	}

	public final void initView(Context ctx) {
		LayoutInflater.from(ctx).inflate(R.layout.view_add_cate_layout, this);
		titleText = (TextView) findViewById(R.id.tv_dialogTitle);
		closeImage = (ImageView) findViewById(R.id.iv_close);
		saveImage = (ImageView) findViewById(R.id.iv_save);
		labelText = (TextView) findViewById(R.id.tv_firstCate);
		keyboardImage = (ImageView) findViewById(R.id.iv_keyboard);

		// 输入框
		inputEdit = (EditText) findViewById(R.id.et_input);
		cateLayout = (LinearLayout) findViewById(R.id.ll_perFirstCate);
		chevronImage = (ImageView) findViewById(R.id.iv_chevronDown);
		maskLayout = (LinearLayout) findViewById(R.id.ll_selectCateMask);

		// 监听
		chevronImage.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		keyboardImage.setOnClickListener(this);
		saveImage.setOnClickListener(this);
		maskLayout.setOnClickListener(this);
	}

	public void showAdd() {
		// Uses -1 as the level, the same as the field's default.
		showAdd(-1);
	}

	public void showAdd(int i) {
		this.level = i;
		this.isAdd = true;
		setDialogTitle("新增分类");
		setCateContent("");
		setVisibility(VISIBLE);
	}

	public void showEdit(int i, String content) {
		this.level = i;
		this.isAdd = false;
		setDialogTitle("编辑分类");
		setCateContent(content);
		setVisibility(VISIBLE);
	}

	/**
	 * Focus must be enabled and requested before showSoftInput can attach the keyboard to this
	 * field. Any exception is printed and swallowed, so a keyboard failure leaves the panel
	 * usable.
	 */
	public void showKeyboard(EditText editText) {
		try {
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			InputMethodManager imm = (InputMethodManager) getContext().
					getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, 0);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onCatePopItemClick(CategoryBean.CategoryInfo categoryInfo) {
		setCateContent(categoryInfo.getCate_name());
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_close) {
			setVisibility(GONE);
		} else if (id == R.id.iv_save) {
			String strCate = inputEdit.getText().toString();
			// Only zero-length text is rejected, so input of just spaces passes. On rejection the
			// panel stays open, and the toast's last argument is passed as 1.
			if (TextUtils.isEmpty(strCate)) {
				ToastUtils.show(getContext(), "输入不能为空", 1);
				return;
			}
			// With no listener set, save still hides the panel and the text is simply dropped.
			if (listener != null) {
				if (isAdd) {
					listener.onAddCate(level, strCate);
				} else {
					listener.onEditCate(level, strCate);
				}
			}
			setVisibility(GONE);
		} else if (id == R.id.iv_keyboard) {
			showKeyboard(inputEdit);
		} else if (id == R.id.iv_chevronDown) {
			// The popup is built once and reused. It is reloaded with level -1 on each open, so it
			// always offers the nine default subjects, whatever level the panel holds.
			if (catePopView == null) {
				catePopView = new CatePopView(getContext());
				catePopView.setOnCatePopItemClickListener(this);
			}
			catePopView.loadCates(-1);
			catePopView.showBelow(cateLayout);
		} else if (id == R.id.ll_selectCateMask) {
			setVisibility(GONE);
		}
	}

	public void setCateContent(String str) {
		try {
			inputEdit.setText(str);
			// Moves the caret to the end of the new text. Exceptions, such as a null string at
			// str.length(), are printed rather than thrown.
			inputEdit.setSelection(str.length());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setDialogTitle(String str) {
		titleText.setText(str);
	}

	/**
	 * Only 1, 2 and 3 change the label; any other value leaves the current text.
	 */
	public void setLabel(int i) {
		if (i == 1) {
			labelText.setText("一级分类：");
		} else if (i == 2) {
			labelText.setText("二级分类：");
		} else if (i == 3) {
			labelText.setText("三级分类：");
		}
	}

	public void setOnAddCateListener(OnAddCateListener onAddCateListener) {
		this.listener = onAddCateListener;
	}
}
