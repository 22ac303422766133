/*
 * Abstract fragment base that makes each material subclass implement onTopRefresh.
 */
package com.talralio.apartmentsabc.v2.fragment;

import com.talralio.apartmentsabc.activity.MyFragment;

/**
 * 素材的基类
 */
public abstract class BaseMaterialFragment extends MyFragment {

    @Override
    public abstract void onTopRefresh();

}
