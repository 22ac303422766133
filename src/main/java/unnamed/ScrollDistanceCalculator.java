/*
 * Measures vertical scroll distance in pixels for a ScrollView, ListView or RecyclerView: either
 * the distance already scrolled from the top or the distance left to the bottom. List distances
 * are estimates that assume every row is as tall as one visible row. Null views, other view types,
 * lists with no attached children and lists without an adapter all give 0.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollDistanceCalculator {
    // fromTop: distance already scrolled from the top; otherwise the distance left to the bottom
    public int getRemainingScroll(View view, boolean fromTop) {
        if (view == null) {
            return 0;
        }
        if (view instanceof ScrollView) {
            if (fromTop) {
                return view.getScrollY();
            }
            ScrollView scrollView = (ScrollView) view;
            // Example: child bottom 2000, height 800 and scrollY 500 give 700 left to scroll.
            return scrollView.getChildAt(0).getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        } else if ((view instanceof ListView) && ((ListView) view).getChildCount() > 0) {
            ListView listView = (ListView) view;
            if (listView.getAdapter() == null) {
                return 0;
            }
            if (fromTop) {
                View childAt = listView.getChildAt(0);
                // Rows above times row height, minus the first child's top. For example, position
                // 3, height 100 and top -40 give 340.
                return listView.getFirstVisiblePosition() * childAt.getHeight() - childAt.getTop();
            }
            View childAt2 = listView.getChildAt(listView.getChildCount() - 1);
            // Unseen rows below times row height, plus the last child's overhang. For example, 20
            // items, last visible 9, height 100, bottom 1050 and list height 1000 give 1050.
            return (listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1) * childAt2.getHeight()
                    + childAt2.getBottom() - listView.getHeight();
        } else if ((view instanceof RecyclerView) && ((RecyclerView) view).getChildCount() > 0) {
            RecyclerView recyclerView = (RecyclerView) view;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (recyclerView.getAdapter() == null) {
                return 0;
            }
            if (fromTop) {
                View childAt = recyclerView.getChildAt(0);
                // The same estimate as for ListView, but using layout positions and decorated
                // sizes so that item decorations count toward row height.
                return recyclerView.getChildLayoutPosition(childAt) * layoutManager.getDecoratedMeasuredHeight(childAt)
                        - layoutManager.getDecoratedTop(childAt);
            }
            View childAt2 = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            return (recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(childAt2) - 1)
                    * layoutManager.getDecoratedMeasuredHeight(childAt2)
                    + layoutManager.getDecoratedBottom(childAt2) - recyclerView.getHeight();
        } else {
            return 0;
        }
    }
}
