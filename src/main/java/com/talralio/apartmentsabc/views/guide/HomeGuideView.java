/*
 * Drives a per-tab home-screen guide overlay: setHomeTab swaps in the tab's layout, looks up its
 * text views, decides visibility from a stored flag and wires two click targets to onGuideClick,
 * which calls setGuideOK for the tab captured when the listeners were made. Tabs 0 and 1 share one
 * flag and one layout, tabs 2 and 3 each have their own flag, and any other tab reads as hidden.
 * The constructors call init, which shows tab 0 first.
 */
package com.talralio.apartmentsabc.views.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.sp.SPKey;

import unnamed.PreferenceStore;
import unnamed.UserManager;

public class HomeGuideView extends RelativeLayout {
    /**
     * Last tab passed to setHomeTab; it starts at 0 so init opens the first tab.
     */
    public int homeTab = 0;
    /**
     * Progress through the three-part guide used by tab 3 in setGuideOK: 0 shows part 1, 1 shows
     * part 2, and 2 leads to dismissal.
     */
    public int guideStep = 0;
    public TextView titleView;
    public TextView stepView;
    public TextView skipView;

    public HomeGuideView(Context context) {
        super(context);
        init(context);
    }

    public HomeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public static void onGuideClick(HomeGuideView view, int tab) {
        view.setGuideOK(tab);
    }

    public final void init(final Context context) {
        setHomeTab(homeTab);
    }

    /**
     * Missing keys default to true. Example: dismissing on tab 1 writes false to the same key tab
     * 0 reads, so shouldShowGuide(0) then returns false too.
     */
    public final boolean shouldShowGuide(int tab) {
        if (tab == 0) {
            return PreferenceStore.getBoolean(getContext(), SPKey.HOME_GUIDE.getKey(), true);
        } else if (tab == 1) {
            return PreferenceStore.getBoolean(getContext(), SPKey.HOME_GUIDE.getKey(), true);
        } else if (tab == 2) {
            return PreferenceStore.getBoolean(getContext(), SPKey.HOME_MATERIAL_GUIDE.getKey(), true);
        } else if (tab == 3) {
            return PreferenceStore.getBoolean(getContext(), SPKey.HOME_MINE_GUIDE.getKey(), true);
        }
        return false;
    }

    /**
     * Unknown tabs fall back to the tab 0 layout rather than failing inflation.
     */
    public int getLayoutForTab(int tab) {
        if (tab == 0) {
            return R.layout.view_guide_home_smart_cloud;
        } else if (tab == 1) {
            return R.layout.view_guide_home_smart_cloud;
        } else if (tab == 2) {
            return R.layout.view_guide_home_material;
        } else if (tab == 3) {
            return R.layout.view_guide_home_mine;
        }
        return R.layout.view_guide_home_smart_cloud;
    }

    /**
     * For tabs 0 to 2 one click hides the view and persists false. For tab 3 the first two clicks
     * advance guideStep and swap which part is visible, and only the third click persists. Any
     * exception from the lookups or preferences is printed and swallowed.
     */
    private void setGuideOK(int tab) {
        try {
            if (tab == 0) {
                this.setVisibility(View.GONE);
                PreferenceStore.getBoolean(getContext(), SPKey.HOME_GUIDE.getKey(), true);
                PreferenceStore.putBoolean(getContext(), SPKey.HOME_GUIDE.getKey(), false);
            } else if (tab == 1) {
                this.setVisibility(View.GONE);
                PreferenceStore.putBoolean(getContext(), SPKey.HOME_GUIDE.getKey(), false);
            } else if (tab == 2) {
                this.setVisibility(View.GONE);
                PreferenceStore.putBoolean(getContext(), SPKey.HOME_MATERIAL_GUIDE.getKey(), false);
            } else if (tab == 3) {
                if (guideStep == 0) {
                    guideStep = 1;
                    findViewById(R.id.guide_1).setVisibility(View.GONE);
                    findViewById(R.id.guide_2).setVisibility(View.VISIBLE);
                    findViewById(R.id.guide_3).setVisibility(View.INVISIBLE);
                    stepView.setText(R.string.presenter_help_step_2);
                } else if (guideStep == 1) {
                    guideStep = 2;
                    findViewById(R.id.guide_1).setVisibility(View.GONE);
                    findViewById(R.id.guide_2).setVisibility(View.GONE);
                    findViewById(R.id.guide_3).setVisibility(View.VISIBLE);
                    stepView.setText(R.string.presenter_help_step_3);
                } else {
                    this.setVisibility(View.GONE);
                    PreferenceStore.putBoolean(getContext(), SPKey.HOME_MINE_GUIDE.getKey(), false);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public String getUsrId() {
        return UserManager.getInstance().getUserId();
    }

    public void setHomeTab(final int tab) {
        homeTab = tab;

        // Tab 3 hides the view and returns before inflating, so the previous tab's children stay
        // in place.
        if (tab == 3) {
            setVisibility(GONE);
            return;
        }

        // Clearing first keeps layouts from stacking when the tab changes.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(getLayoutForTab(tab), this);

        // On machine type 4 the skip control is hidden for tabs 0 and 1.
        if ((tab == 0 || tab == 1) && AppHelper.getMachineType(getContext()) == 4) {
            skipView = findViewById(2131366945);
            skipView.setVisibility(View.GONE);
        }
        titleView = findViewById(R.id.titleView);
        stepView = findViewById(R.id.stepView);

        setVisibility(shouldShowGuide(tab) ? View.VISIBLE : View.GONE);

        // Listeners capture this call's tab, so setHomeTab must run again to bind them to a
        // different tab.
        findViewById(R.id.skipView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeGuideView.onGuideClick(HomeGuideView.this, tab);
            }
        });
        findViewById(R.id.imageView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeGuideView.onGuideClick(HomeGuideView.this, tab);
            }
        });
    }
}
