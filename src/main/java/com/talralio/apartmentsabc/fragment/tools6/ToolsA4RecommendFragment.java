/*
 * Shows a paged two-column staggered list of materials for the A4 model saved under "a4_model" in
 * preferences. The first page loads when the fragment first becomes visible, and later pages are
 * appended as the user reaches the end of the list. Every request goes through MaterialApi with
 * this fragment as the callback. onGetMaterials appends the results, closes the load-more state
 * and, for some machine types, ends the parent's refresh. EventBus events clear and reload the
 * list, scroll it to the top, or patch follow, like and favorite data of loaded items in place. A
 * print tap fetches the item's image, stores it in PrintBitmapManager and opens PrintActivity.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.material.FindFragment;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialListAdapter;
import com.talralio.apartmentsabc.activity.material.model.FollowStatus;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.OnGetMaterialsListListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class ToolsA4RecommendFragment extends LazyLoadFragment
		implements OnGetMaterialsListListener, MaterialListAdapter.OnImgPrintClickListener , OnLoadMoreListener {

	@BindView(2131365639)
	RecyclerView mRecyclerView;
	private Unbinder mUnbinder;
	/**
	 * mActivity and mParentFragment are set in onCreate by casts. The host must therefore be a
	 * Main6Activity, and any parent must be a ToolsDeviceFragment.
	 */
	private Main6Activity mActivity;
	private ToolsDeviceFragment mParentFragment;
	private MaterialListAdapter mAdapter;
	/**
	 * Two vertical spans. onScrollStateChanged reads one first-visible position per span from it.
	 */
	private StaggeredGridLayoutManager mManager;
	/**
	 * Created only in onFragmentFirstVisible. Every list request goes through it.
	 */
	private MaterialApi mMaterialApi;
	/**
	 * onLoadMore pre-increments this, so the first load-more asks for page 2. Initial and
	 * event-driven requests pass 0; a refresh or model change resets this counter to 1.
	 */
	private int page = 1;
	public static ToolsA4RecommendFragment newInstance() {
		return new ToolsA4RecommendFragment();
	}

	@Override
	public void initData() {
	
	}

	@Override
	public void initListener() {
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				// The array holds two entries because the manager has two spans and reports one
				// position per span.
				int[] first = new int[2];
				mManager.findFirstCompletelyVisibleItemPositions( first );
				// When scrolling stops with either column's first fully visible item at position
				// 1, spans are reassigned so the two columns realign. GAP_HANDLING_NONE does not
				// repair such gaps by itself.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && (first[ 0 ] == 1 || first[ 1 ] == 1))
				{
					mManager.invalidateSpanAssignments();
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				Logger2.log("RecyclerView scrolled - dx: " + dx + ", dy: " + dy);
				// This is posted on every scroll step, so subscribers receive it many times during
				// a single fling.
				EventBus.getDefault().post(new EventBusEntity("EVENT_HOME_BOTTOM_SCROLL"));
			}
		});
		// Both listeners attach to mAdapter, which initView creates, so initView has to run before
		// this method.
		mAdapter.setOnImgPrintClickListener(this);
		mAdapter.getLoadMoreModule().setOnLoadMoreListener( this ); // 监听加载回调
	}

	@Override
	public void initView(View view) {
		mUnbinder = ButterKnife.bind(this, view);
		IEventBus.register(this);
		mManager = new StaggeredGridLayoutManager( 2, StaggeredGridLayoutManager.VERTICAL );
		mManager.setGapStrategy( StaggeredGridLayoutManager.GAP_HANDLING_NONE );
		mRecyclerView.setLayoutManager( mManager );
		// The adapter is built with the activity set in onCreate and with no data, so the list
		// starts empty until the first response.
		mAdapter = new MaterialListAdapter( mActivity, null );
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public int setLayoutId() {
		return 2131559444;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (Main6Activity) getActivity();
		mParentFragment = (ToolsDeviceFragment) getParentFragment();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This unregister matches the register in initView. unbind is wrapped because it throws
		// when the bindings are already cleared.
		IEventBus.unRegister(this);
		try {
			mUnbinder.unbind();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventBusEntity event) {
		// Events with any other id are ignored.
		switch (event.getId()) {
			case "EVENT_REFRESH_COLLECT_FOLLOW":
				Fragment parent = this.getParentFragment();
				// Reloads only when the parent is a FindFragment showing pager item 1 and this
				// fragment is visible. Page 0 is requested, and the list is not cleared first, so
				// onGetMaterials appends the results.
				if(parent instanceof FindFragment) {
					int type = ((FindFragment) parent).getViewPagerCurrentItem();
					if(type == 1 && isFragmentVisible()) {
						int sType = PreferenceStore.getInt(getContext(), "a4_model", 0);
						mMaterialApi.getSeriesMaterials(0, sType, MyApplication.getDefaultState(), this);
					}
				}
				break;
			case "EVENT_REFRESH_FOLLOW_STATUS":
				if(event.getData() == null || mAdapter == null) {
					return;
				}

				// Every loaded item by the event's user name gets user_attention 1 if followed or
				// 0 if not, and only those rows are redrawn.
				FollowStatus followStatus = (FollowStatus) event.getData();
				//刷新关注状态
				for(int index = 0; index < mAdapter.getData().size(); index++) {
					MaterialInfoV2 info = mAdapter.getData().get(index);
					if(followStatus.getUser_name().equals(info.getUser_name())) {
						info.setUser_attention(followStatus.isFollow()? 1:0);
						mAdapter.notifyItemChanged(index);
					}
				}
				break;
			case "EVENT_REFRESH_MATERIAL":
				if(event.getData() == null || mAdapter == null) {
					return;
				}
				//刷新列表内容
				MaterialInfoV2 oldMaterial = (MaterialInfoV2) event.getData();
				// Like and favorite counts and flags are copied from the event's material onto
				// every loaded item with the same id.
				for(int index = 0; index < mAdapter.getData().size(); index++) {
					MaterialInfoV2 info = mAdapter.getData().get(index);
					if(oldMaterial.getId() == info.getId()) {
						info.setLikes(oldMaterial.getLikes());
						info.setUser_likes(oldMaterial.getUser_likes());
						info.setFavorite(oldMaterial.getFavorite());
						info.setUser_favorite(oldMaterial.getUser_favorite());
						mAdapter.notifyItemChanged(index);
					}
				}
				break;
			case "EVENT_REFRESH_COLLECT":
				MaterialImage materialImage = (MaterialImage) event.getData();
				if (materialImage != null) {
					List<MaterialInfoV2> materialList = mAdapter.getData();
					for(int index = 0; index < materialList.size(); index++) {
						MaterialInfoV2 info = materialList.get(index);
						if(materialImage.getWc_id() == info.getId()) {
							// Changes only when the flag differs, so a repeated event cannot count
							// twice. For example, user_favorite 0, an event flag of 1 and a
							// favorite count of 5 become user_favorite 1 and count 6.
							if (materialImage.getImage_favorite() != info.getUser_favorite()) {
								info.setUser_favorite(materialImage.getImage_favorite());
								int favorite = materialImage.getImage_favorite() == 1 ? info.getFavorite() + 1 : info.getFavorite() - 1;
								info.setFavorite(favorite);
								mAdapter.notifyItemChanged(index);
							}
						}
					}
				}
				break;
			case "EVENT_TOP_REFRESH_TOOLS":
				try {
					// Wrapped because the RecyclerView field may already be cleared by unbind.
					mRecyclerView.scrollToPosition(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case "EVENT_REFRESH_A4_RECOMMEND":
			case "EVENT_ACTION_CHG_A4_BUSINESS_MODEL":
				try {
					// Clears the list, resets the page counter and requests page 0 again with the
					// current model preference.
					mAdapter.setList(new ArrayList<>());
					page = 1;
					int sType = PreferenceStore.getInt(getContext(), "a4_model", 0);
					mMaterialApi.getSeriesMaterials(0, sType, MyApplication.getDefaultState(), this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void onFragmentFirstVisible() {
		super.onFragmentFirstVisible();
		// The API object is created here, so events or load-more calls need this first visibility
		// to have happened.
		mMaterialApi = new MaterialApi(mActivity);
		int sType = PreferenceStore.getInt(getContext(), "a4_model", 0);
		mMaterialApi.getSeriesMaterials(0, sType, MyApplication.getDefaultState(), this);
	}

	public void finishRefresh() {
		try {
			mParentFragment.getRefreshLayout().finishRefresh();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onGetMaterials(List<MaterialInfoV2> materialsList) {
		// materialsList must be non-null, since its size is read before the try block.
		Logger2.debug("materialsSize = " + materialsList.size());
		try {
			mAdapter.addData(materialsList);
			// The empty view is set only when nothing at all is loaded, not when a later page
			// comes back empty.
			if (mAdapter.getData().size() == 0) {
				View view = LayoutInflater.from(mActivity).inflate(2131560004, null);
				mAdapter.setEmptyView(view);
			}
			mAdapter.getLoadMoreModule().loadMoreComplete();
			// A short page is treated as the last page. For example, 7 results turn load-more off,
			// while exactly 10 keep it on, and the next request may then return 0.
			if (materialsList.size() < 10) {
				mAdapter.getLoadMoreModule().setEnableLoadMore(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block runs even when updating the adapter throws. Only machine types 0,
			// 3 and 4 end the parent's refresh, and the loading indicator is always dismissed.
			switch (AppHelper.getMachineType(mActivity)) {
				case 0:
					finishRefresh();
					break;
				case 1:
				case 2:
				default:
					break;
				case 3:
					finishRefresh();
					break;
				case 4:
					finishRefresh();
					break;
			}
			disLoading();
		}
	}

	@Override
	public void onImgPrint(MaterialImage materialImage) {
		if (mActivity == null) {
			return;
		}
		showLoading(true);
		// The loading shown before the fetch is dismissed in the callback, including when the
		// bitmap is null or recycled.
		ImageUtil.fetchBitmapWithDiskCache(mActivity, ApiUrls.getUploadUrl(materialImage.getImage_uri()), new OnGetBitmapListener() {
			@Override
			public void onGetBitmap(Bitmap bitmap) {
				if (bitmap != null && !bitmap.isRecycled()) {
					if (mActivity != null) {
						// A mutable copy and the original are both stored in the singleton before
						// PrintActivity starts, so that activity can read them.
						PrintBitmapManager.getInstance().setBitmapCopy(bitmap.copy(bitmap.getConfig(), true), false);
						PrintBitmapManager.getInstance().setBitmap(bitmap, false);
						Intent intent = new Intent();
						intent.setClass(mActivity, PrintActivity.class);
						intent.putExtra("editModel", 43);
						startActivity(intent);
					}
				}
				disLoading();
			}
		});
	
	}

	@Override
	public void onLoadMore() {
		int sType = PreferenceStore.getInt(getContext(), "a4_model", 0);
		// The page counter is incremented before the request, so each load-more asks for the next
		// page.
		mMaterialApi.getSeriesMaterials(++page, sType, MyApplication.getDefaultState(), this);
	}
}
