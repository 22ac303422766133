/*
 * Shows the user's question categories in a three-column grid and lets the user open, edit, delete
 * and reorder them. The list comes from QuestionApi.getQuestionSorts and arrives in
 * onGetQuestionSort, which fills the adapter and ends the pull-to-refresh. An adapter item type of
 * 0, 1 or 2 selects the screen mode, and setRightIconStatus updates the header, tip and mask for
 * it. Deletes and moves set needSave, so leaving delete mode asks whether to send the current
 * order with sortQuestions or reload from the server. Event-bus messages also trigger reloads, and
 * initData and initListener rely on the views, adapter and api created in initView.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.view.AnimeView;
import com.talralio.apartmentsabc.activity.question.adapter.QuestionsListAdapter;
import com.talralio.apartmentsabc.activity.question.dialog.ConfirmDialog;
import com.talralio.apartmentsabc.activity.question.dialog.SubjectEditDialog;
import com.talralio.apartmentsabc.activity.question.listener.QuestionItemTouchHelperCallback;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.question.QuestionSort;
import com.talralio.common.listener.question.OnGetQuestionSortListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.widget.listener.OnDialogClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.UserManager;

public class QuestionActivity extends MyActivity implements OnGetQuestionSortListener,
												  HomeHeaderView.OnHomeHeadClickListener, QuestionsListAdapter.OnQuestionItemClickListener,
												  View.OnClickListener, OnRefreshListener {

	private SmartRefreshLayout mRefreshLayout;

	/**
	 * Serves both reading the category list and sending the reordered list back.
	 */
	private QuestionApi api;
	/**
	 * True after any delete or move not yet sent; cleared when sortQuestions reports success
	 * or edits are discarded on exit.
	 */
	private boolean needSave = false;
	private HomeHeaderView headView;
	private TextView tipTv, editTv;
	private AnimeView maskView;
	private QuestionsListAdapter adapter;
	private ConfirmDialog saveDialog;
	private SubjectEditDialog mDialog;

	/**
	 * Static accessors used by the anonymous drag listener and the dialog callbacks to reach this
	 * instance's state.
	 */
	public static QuestionsListAdapter getAdapter(QuestionActivity activity) {
		return activity.adapter;
	}

	public static QuestionApi getApi(QuestionActivity activity) {
		return activity.api;
	}

	public static void setNeedSave(QuestionActivity activity,boolean b) {
		activity.needSave = b;
	}

	/**
	 * One dialog is reused, but it is rebound to the adapter's current list and the chosen item on
	 * every call, so it always sees the latest order.
	 */
	private void showEditDialog(QuestionSort bean) {
		if (mDialog == null) {
			mDialog = new SubjectEditDialog(this);
		}
		mDialog.bindSort(adapter.getData(), bean);
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	/**
	 * isLeftClick is true only when called from onLeftClick, and false when called from
	 * onRightClick.
	 */
	private void showSaveDialog(boolean isLeftClick) {
		if (saveDialog == null) {
			saveDialog = new ConfirmDialog(this)
					.setMessage("是否保存编辑设置。");
		}
		// The same dialog serves both callers, so the message is reset on every call.
		saveDialog.setMessage(isLeftClick ? "是否保存编辑设置。"
				: "是否保存操作？");
		// The listener is replaced on each call so the captured isLeftClick matches the latest
		// caller.
		saveDialog.setOnDialogClickListener(new OnDialogClickListener() {
			@Override
			public boolean onCancelClick() {
				// Cancel from the back button discards edits by clearing needSave, returning to
				// mode 0 and reloading the list. Cancel from the header's right button changes no
				// state.
				if (isLeftClick) {
					setNeedSave(QuestionActivity.this, false);
					setRightIconStatus(0);
					api.getQuestionSorts(false, QuestionActivity.this);
				}
				return true;
			}

			@Override
			public boolean onSureClick() {
				if (adapter != null) {
					// Sends the adapter's list in its current on-screen order. On failure the
					// server message is shown and the screen stays in edit mode with needSave
					// still set.
					api.sortQuestions(adapter.getData(), new OnResultListsner() {
						@Override
						public void onResult(boolean success, String message) {
							if (success) {
								setNeedSave(QuestionActivity.this, false);
								setRightIconStatus(0);
							} else {
								showToast(message);
							}
						}
					});
				}
				return true;
			}
		});
		if (!saveDialog.isShowing()) {
			saveDialog.show();
		}
	}

	@Override
	public void initData() {
		String title = getIntent().getStringExtra("activity_title");
		if (!TextUtils.isEmpty(title)){
			headView.setTitle(title);
		}
		// Starting the refresh calls onRefresh, which performs the first load.
		mRefreshLayout.autoRefresh();  // 自动刷新，触发加载
		new ServerApi(this).recordModule("incutio");
		AnalyticsTracker.getInstance().trackEvent(this, "cjctb", "学习-云端错题本" + UserManager.getInstance().getEventSuffix());
	}

	@Override
	public void initListener() {
		// Registered here and unregistered in onDestroy, so onEvent only receives events while the
		// activity exists.
		IEventBus.register(this);
		// The list is loaded in one request, so only pull-down refresh is enabled.
		mRefreshLayout.setEnableLoadMore(false);
		mRefreshLayout.setOnRefreshListener(this);
		editTv.setOnClickListener(this);
		headView.setOnHomeHeadClickListener(this);
		adapter.setOnQuestionItemClickListener(this);
		maskView.setOnClickListener(this);
	}

	@Override
	public void initView() {
		api = new QuestionApi(this);
		mRefreshLayout = findViewById(R.id.refreshLayout);
		tipTv = findViewById(R.id.tv_tip);
		headView = findViewById(R.id.head_view);
		editTv = findViewById(R.id.tv_edit);
		maskView = findViewById(R.id.bt_mask);
		// The mask image depends on whether the machine type is 3.
		maskView.setBitmap(AppHelper.getMachineType(this) == 3 ? R.drawable.g_mask_a4 : R.drawable.g_mask_normal);
		maskView.start();
		RecyclerView recyclerView = findViewById(R.id.rv_list);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new QuestionsListAdapter(new ArrayList<>());
		recyclerView.setAdapter(adapter);
		// The callback wraps the adapter, so long-press drags reorder the adapter's data directly.
		QuestionItemTouchHelperCallback callback = new QuestionItemTouchHelperCallback(adapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
	}

	@Override
	public int setLayoutId() {
		return R.layout.question_layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_edit:
				// Tapping the edit label from mode 1 or 2 returns to mode 0 without the save
				// prompt. From mode 0 it enters mode 2.
				if (adapter.getItem_type() == 2) {
					setRightIconStatus(0);
				} else if (adapter.getItem_type() == 1) {
					setRightIconStatus(0);
				} else {
					setRightIconStatus(2);
				}
				break;
			case R.id.bt_mask:
				// The camera screen opens only when permission request 1 reports true.
				PermissionRequester.getInstance().request(this, 1, new OnCustomItemClickListener<Boolean>() {
					@Override
					public void onCustomItemClick(Boolean object) {
						if (object) {
							startActivity(new Intent(QuestionActivity.this, QuestionCamActivity.class));
						}
					}
				});
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		IEventBus.unRegister(this);
		maskView.stop();
		if (maskView != null) {
			maskView.stop();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent event) {
		// Both event codes cause the same non-refresh reload of the list.
		if (event.getEventCode() == 10060) {
			api.getQuestionSorts(false, this);
		} else if(event.getEventCode() == 10065) {
			api.getQuestionSorts(false, this);
		}
	}

	@Override
	public void onGetQuestionSort(List<QuestionSort> lists, String errorHint) {
		// A null list means failure: the hint is shown and the current grid is kept. The refresh
		// is finished in both cases so the spinner always stops.
		if (lists != null) {
			adapter.setMDatas(lists);
		} else {
			showToast(errorHint);
		}
		mRefreshLayout.finishRefresh();
	}

	@Override
	public void onItemClick(QuestionSort bean) {
		Intent intent = new Intent(this, QuestionSubjectDetailActivity.class);
		intent.putExtra("question_cate_id", bean.getId());
		intent.putExtra("question_cate_name", bean.getCate_name());
		startActivity(intent);
	}

	@Override
	public void onItemDelete(QuestionSort bean) {
		// Only marks the list as changed. Nothing is sent until the save dialog is confirmed.
		needSave = true;
	}

	@Override
	public void onItemDrag(int position) {
		// The reported position is passed on unchanged as the mode value.
		setRightIconStatus(position);
	}

	@Override
	public void onItemEdit(QuestionSort bean) {
		showEditDialog(bean);
	}

	@Override
	public void onItemMove() {
		needSave = true;
	}

	@Override
	public void onLeftClick() {
		// Mode 0 leaves the screen. Mode 1 with unsaved changes asks first. Any other case just
		// returns to mode 0.
		if (adapter.getItem_type() == 0) {
			onBackClick();
		} else if (adapter.getItem_type() == 1) {
			if (needSave) {
				showSaveDialog(true);
			} else {
				setRightIconStatus(0);
			}
		} else {
			setRightIconStatus(0);
		}
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Passing true marks this as a pull refresh. Cached pieces are cleared on every refresh.
		api.getQuestionSorts(true, this);
		// 清空切片
		Logger2.info(QuestionActivity.class.getSimpleName()+" clear pieces");
		PieceManager.getInstance().clearPieces();
	}

	@Override
	public void onRightClick() {
		// The header's right text is shown only in mode 1, so this save prompt comes from delete
		// mode.
		if (needSave) {
			showSaveDialog(false);
		} else {
			setRightIconStatus(0);
		}
	}

	/**
	 * Maps a mode to all mode-dependent UI. For example, status 1 hides the edit label, shows the
	 * header's right text and shows the tip "删除后点保存生效". Status 2 labels the button "完成" and shows
	 * the long-press tip. Status 0 hides the tip, shows the mask and restores the normal title.
	 */
	public void setRightIconStatus(int status) {
		int type = AppHelper.getMachineType(this);
		adapter.setItemType(status);
		editTv.setText(status == 2 ? "完成" : "管理");
		editTv.setTextColor(type == 3 ? getResources().getColor(R.color.a40DBABF)
				: getResources().getColor(R.color.house_13));
		headView.setRightTextShow(status == 1);
		editTv.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
		if (status == 2) {
			tipTv.setVisibility(View.VISIBLE);
			tipTv.setText("长按可以改变顺序");
		} else {
			tipTv.setText(status == 1 ? "删除后点保存生效" : "长按可以改变顺序");
			tipTv.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
		}
		maskView.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
		headView.setTitle(status == 0 ? "云端错题本" : "管理错题本");
	}

	/**
	 * A drag start switches to mode 1 unless the list is already in it, and any drag movement
	 * marks the order as unsaved.
	 */
	private OnItemDragListener onItemDragListener = new OnItemDragListener() {
		@Override
		public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
			Logger2.debug("onItemDragStart");
			if (getAdapter(QuestionActivity.this).getItem_type() != 1) {
				setRightIconStatus(1);
			}
		}

		@Override
		public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
			setNeedSave(QuestionActivity.this,true);
		}

		@Override
		public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
			Logger2.debug("onItemDragEnd");
		}
	};

}
