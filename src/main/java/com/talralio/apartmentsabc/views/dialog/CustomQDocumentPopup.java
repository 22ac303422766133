/*
 * Shows a bottom sheet with three tabs; each tab passes its number to mBanner.updata and sets a
 * button that opens another app by type. The selected tab lives in mTab: the constructor seeds it,
 * onCreate applies it once the views are bound, and tab clicks replace it. The popup also listens
 * to the pager, so the left and right arrows show only where another page exists and hide while
 * the user drags. Views are bound in onCreate and released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.view.QDocumentConner;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ClickUtils;

public class CustomQDocumentPopup extends BottomPopupView implements ViewPager.OnPageChangeListener {

    private Unbinder unbinder;

    @BindView(R.id.tvWXTab)
    TextView mTvWXTab;
    @BindView(R.id.tvQQTab)
    TextView mTvQQTab;
    @BindView(R.id.tvDDTab)
    TextView mTvDDTab;
    @BindView(R.id.banner)
    QDocumentConner mBanner;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.ivArrow)
    ImageView mIvArrow;
    @BindView(R.id.tvGo)
    TextView mTvGo;

    /**
     * Tab number, expected to be 1, 2 or 3. For any other value, setTabState uses the default text
     * and arrow but marks no tab selected, and tvGo does nothing.
     */
    private int mTab;

    private int mCurrentPosition;

    /**
     * tab
     * 1  微信
     * 2  qq
     * 3 钉钉
     */
    public CustomQDocumentPopup(@NonNull Context context ,int tab) {
        super(context);
        this.mTab = tab;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_popup_qdocument;
    }

    @OnClick({R.id.ivClose, R.id.ivLeft, R.id.ivRight, R.id.tvWXTab, R.id.tvQQTab, R.id.tvDDTab, R.id.tvGo})
    public void onClick(View view) {

        // Clicks that ClickUtils.isFastClick flags are dropped before any branch runs, on top of
        // the debounce in the binding.
        if (ClickUtils.isFastClick(view))
            return;

        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivLeft:
                mBanner.startAddLeftPage();
                break;
            case R.id.ivRight:
                mBanner.startAddRightPage();
                break;
            case R.id.tvWXTab:
                // Switching tab resets mCurrentPosition to 0, updates the tab views, then
                // refreshes the banner with the new tab number.
                mCurrentPosition = 0;
                mTab = 1;
                setTabState(mTab);
                mBanner.updata(mTab);
                break;
            case R.id.tvQQTab:
                mCurrentPosition = 0;
                mTab = 2;
                setTabState(mTab);
                mBanner.updata(mTab);
                break;
            case R.id.tvDDTab:
                mCurrentPosition = 0;
                mTab = 3;
                setTabState(mTab);
                mBanner.updata(mTab);
                break;
            case R.id.tvGo:
                // Tab 1 opens app type 1, tab 2 type 0 and tab 3 type 2. Any other mTab opens
                // nothing and leaves the popup open.
                if (mTab == 1) {
                    AppHelper.openAppByType(getContext(), 1);
                    dismiss();
                } else if (mTab == 2) {
                    AppHelper.openAppByType(getContext(), 0);
                    dismiss();
                } else if (mTab == 3) {
                    AppHelper.openAppByType(getContext(), 2);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the go-button text and arrow image for the tab, then marks only the matching tab as
     * selected. Tab 3 and any unknown value share the default branch.
     */
    private void setTabState(int tab) {
        switch (tab) {
            case 1:
                mTvGo.setText("去微信导入文件");
                mIvArrow.setImageResource(R.drawable.q_document_arrow_wx);
                break;
            case 2:
                mTvGo.setText("去QQ导入文件");
                mIvArrow.setImageResource(R.drawable.q_document_arrow_qq);
                break;
            default:
                mTvGo.setText("去钉钉导入文件");
                mIvArrow.setImageResource(R.drawable.q_document_arrow);
                break;
        }

        mTvWXTab.setSelected(tab == 1);
        mTvQQTab.setSelected(tab == 2);
        mTvDDTab.setSelected(tab == 3);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Needs mBanner to be bound, so it follows ButterKnife.bind. The constructor's tab is then
        // applied once, before any click can change it.
        mBanner.setOnPageChangeListener(this);
        setTabState(mTab);
        mBanner.updata(mTab);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPosition = position;
        // Arrows are updated only when the page has settled with zero offset. Tab 3's last index
        // is 3 and the others' is 2; for example, tab 1 at position 2 hides the right arrow and
        // shows the left one.
        if (positionOffset == 0 && positionOffsetPixels == 0) {

            if (mTab == 3) {
                mIvLeft.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                mIvRight.setVisibility(position == 3 ? View.INVISIBLE : View.VISIBLE);
            } else {
                mIvLeft.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                mIvRight.setVisibility(position == 2 ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Both arrows hide as soon as a drag starts and reappear when onPageScrolled next reports
        // a settled position.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mIvLeft.setVisibility(View.INVISIBLE);
            mIvRight.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnSelectListener {
        void onSelect(int position,int tab, int type);
    }
}
