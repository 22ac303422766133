/*
 * Keeps a list of fragments in step with the selected tab of a VerticalTabLayout. The listener
 * registered in the constructor calls updateFragments on each selection. That call shows the
 * fragment at the selected position and hides every other one, all in one transaction that is
 * executed before it returns. The four-argument constructor also stores a container id and runs a
 * first update. With the three-argument constructor containerId stays 0, so fragments that are not
 * yet in the manager are never added and are only shown or hidden. After release the binder holds
 * no references and must not be used again.
 */
package com.talralio.apartmentsabc.views.verticalTab.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talralio.apartmentsabc.views.verticalTab.VerticalTabLayout;
import com.talralio.apartmentsabc.views.verticalTab.widget.TabView;

import java.util.List;

public class FragmentTabBinder {

    public FragmentManager fragmentManager;

    public List<Fragment> fragments;
    public VerticalTabLayout tabLayout;
    public VerticalTabLayout.OnTabSelectedListener tabSelectionListener;

    /**
     * Stays 0 unless the four-argument constructor sets it; 0 turns off adding fragments in
     * updateFragments.
     */
    public int containerId;

    public FragmentTabBinder(FragmentManager fragmentManager, List<Fragment> fragments, VerticalTabLayout tabLayout) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.tabLayout = tabLayout;

        // Kept in a field so that release can unregister exactly this instance.
        tabSelectionListener = new TabSelectionListener();
        this.tabLayout.addOnTabSelectedListener(tabSelectionListener);
    }

    public FragmentTabBinder(FragmentManager fragmentManager, int containerId, List<Fragment> fragments, VerticalTabLayout tabLayout) {
        this(fragmentManager, fragments, tabLayout);
        this.containerId = containerId;
        // Runs only after containerId is set; otherwise the first pass would add nothing.
        updateFragments();
    }

    /**
     * update fragment state.
     */
    public void updateFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A selected index past the end of the list falls back to the last fragment. For example,
        // with 3 fragments and index 5, fragment 2 is shown.
        int targetPosition = tabLayout.getSelectedTabPosition();
        Fragment fragment;
        List<Fragment> involvedFragments = fragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            fragment = fragments.get(i);
            // Fragments the manager already holds are not added a second time; a null list from
            // getFragments is treated as holding none.
            if (involvedFragments == null || !involvedFragments.contains(fragment)) {
                if (containerId != 0) {
                    ft.add(containerId, fragment);
                }
            }
            if ((fragments.size() > targetPosition && i == targetPosition) || (fragments.size() <= targetPosition && i == fragments.size() - 1))
                ft.show(fragment);
            else ft.hide(fragment);
        }
        ft.commit();
        // Runs the commit at once, so the shown and hidden state is in effect when this method
        // returns rather than on a later frame.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Removes the fragments and releases all references.
     */
    public void release() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments)
            ft.remove(fragment);
        ft.commit();
        fragmentManager.executePendingTransactions();
        fragmentManager = null;
        fragments = null;
        // The listener is unregistered while tabLayout is still non-null; nulling tabLayout first
        // would make this call throw.
        tabLayout.removeOnTabSelectedListener(tabSelectionListener);
        tabSelectionListener = null;
        tabLayout = null;
    }

    public class TabSelectionListener implements VerticalTabLayout.OnTabSelectedListener {

        /**
         * The constructor is private, so only the binder creates it; being an inner class, it
         * calls the enclosing binder's updateFragments.
         */
        private TabSelectionListener() {
        }

        @Override
        public void onTabSelected(TabView tab, int position) {
            updateFragments();
        }

        /**
         * Reselecting the current tab changes nothing, so no update runs.
         */
        @Override
        public void onTabReselected(TabView tab, int position) {

        }
    }
}
