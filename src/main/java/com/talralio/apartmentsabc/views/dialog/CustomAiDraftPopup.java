/*
 * A bottom popup holding a DrawView drawing pad, buttons for close, revoke, undo and clear, and a
 * hint overlay that can be tapped away. Each edit button calls into DrawView and then refreshView,
 * which dims and disables the undo and revoke buttons when DrawView reports that nothing is
 * available. The DrawView listener triggers the same refresh after drawing. Dismissing the hint
 * stores 1 under "Show_Tip" in PreferenceStore, and onCreate reads that flag to hide the hint on
 * later openings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.DrawView;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.PreferenceStore;

public class CustomAiDraftPopup extends BottomPopupView {


    @BindView(R.id.iv_revocation)
    ImageView mIvRevocation;
    @BindView(R.id.iv_undo)
    ImageView mIvUndo;
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;
    @BindView(R.id.draw_view)
    DrawView mDrawView;

    private Unbinder unbinder;

    public CustomAiDraftPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ai_draft_popup;
    }

    @OnClick({R.id.iv_close, R.id.iv_revocation, R.id.iv_undo, R.id.iv_clear, R.id.ll_hint})
    public void onClick(View view) {
        // Clicks run without a ClickUtils check, so each one reaches DrawView directly.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_revocation:
                mDrawView.revoke();
                refreshView();
                break;
            case R.id.iv_undo:
                mDrawView.undo();
                refreshView();
                break;
            case R.id.iv_clear:
                mDrawView.clear();
                refreshView();
                break;
            case R.id.ll_hint:
                // Tapping the hint hides it, shows the pad immediately and persists the flag that
                // onCreate checks.
                mLlHint.setVisibility(View.GONE);
                mDrawView.setVisibility(View.VISIBLE);
                PreferenceStore.putInt(getContext(), "Show_Tip", 1);
                break;

        }
    }

    /**
     * The two buttons are handled independently; a disabled one is drawn at 40% opacity and made
     * non-clickable, and an enabled one is restored to full opacity.
     */
    private void refreshView() {
        if (!mDrawView.canUndo()) {
            mIvUndo.setAlpha(0.4f);
            mIvUndo.setClickable(false);
        } else {
            mIvUndo.setAlpha(1f);
            mIvUndo.setClickable(true);
        }
        if (!mDrawView.canRevoke()) {
            mIvRevocation.setAlpha(0.4f);
            mIvRevocation.setClickable(false);
        } else {
            mIvRevocation.setAlpha(1f);
            mIvRevocation.setClickable(true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // The pad is not shown in this step; when the stored flag is 1, the delayed task below is
        // what makes it visible.
        if (PreferenceStore.getInt(getContext(), "Show_Tip", 0) == 1) {
            mLlHint.setVisibility(View.GONE);
        }

        // After 100 ms, if the hint is already hidden and the pad is not yet shown, the pad is
        // made visible. The flag is stored as 1 when the hint is dismissed, so later openings
        // start without the hint.
        mLlHint.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLlHint.getVisibility() == View.GONE && !mDrawView.isShown()) {
                    mDrawView.setVisibility(View.VISIBLE);
                }

            }
        }, 100);

        // Refreshes the button states after each DrawView event so undo and revoke track the
        // drawing history.
        mDrawView.setOnDrawViewtListener(new DrawView.OnDrawViewtListener() {
            @Override
            public void onDrawView() {
                refreshView();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder stays null if onCreate never ran, so the check avoids calling unbind on
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public interface OnSelectListener {
        void onSelect(int position, int classId, int semester);
    }

}
