/*
 * Drives up to three cascading wheel pickers from nested lists: the second wheel shows
 * levelTwoItems.get(first index) and the third shows levelThreeItems.get(first).get(second).
 * setItems stores the data, fills each adapter from index 0 and hides any wheel whose list is
 * null. In linked mode it then installs listeners: when an upper wheel settles, they swap the
 * lower wheel's adapter, clamp its position to the new list and report all three indices to
 * changeListener. The first two listeners read changeListener when an event fires, but the third
 * wheel's listener is installed only if it is already set. Most remaining methods apply one
 * display setting to all three wheels.
 */
package com.talralio.apartmentsabc.relationship.utils;

import android.graphics.Typeface;
import android.view.View;

import com.talralio.apartmentsabc.R;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

import unnamed.ArrayWheelAdapter;

public class OptionsWheelHelper<T> {
    //三个选项滚轮
    public WheelView thirdWheel;
    public WheelView secondWheel;
    public WheelView firstWheel;

    /**
     * When false, setPositions sets the three indices independently and setItems installs no
     * listeners, so the wheels do not cascade.
     */
    public boolean linked = true;
    public List<T> levelOneItems;
    public List<List<T>> levelTwoItems;
    public List<List<List<T>>> levelThreeItems;
    public boolean resetPosition = false; //重新定位
    public OnOptionsSelectChangeListener changeListener;
    public OnItemSelectedListener firstListener, secondListener;
    public View rootView;


    //resetPosition为true时，上级选项切换后下级滚轮回到第一项
    public OptionsWheelHelper(View view, boolean resetPosition) {
        this.resetPosition = resetPosition;
        rootView = view;
        // Each id must exist in the given view; otherwise the field is null and any later call on
        // that wheel throws.
        firstWheel = (WheelView) rootView.findViewById(R.id.options1);
        secondWheel = (WheelView) rootView.findViewById(R.id.options2);
        thirdWheel = (WheelView) rootView.findViewById(R.id.options3);
    }

    public void setWheelsEnabled(boolean enable) {
        firstWheel.i(enable);
        secondWheel.i(enable);
        thirdWheel.i(enable);
    }

    public void setAlphaGradient(boolean alphaGradient) {
        firstWheel.setAlphaGradient(alphaGradient);
        secondWheel.setAlphaGradient(alphaGradient);
        thirdWheel.setAlphaGradient(alphaGradient);
    }

    public void setPositions(int option1, int option2, int option3) {
        // Linked mode has to reload the lower adapters for the chosen parents, so it goes through
        // applyPositions.
        if (linked) {
            applyPositions(option1, option2, option3);
        } else {
            firstWheel.setCurrentItem(option1);
            secondWheel.setCurrentItem(option2);
            thirdWheel.setCurrentItem(option3);
        }
    }

    /**
     * 联动模式下设置各滚轮的选中项
     */
    public final void applyPositions(int option1, int option2, int option3) {

        // The order matters because each lower adapter is chosen by the indices above it. For
        // example, option1=2 and option2=1 make the third wheel show
        // levelThreeItems.get(2).get(1). Indices outside the lists throw from List.get.
        if (levelOneItems != null) {
            firstWheel.setCurrentItem(option1);
        }
        if (levelTwoItems != null) {
            secondWheel.setAdapter(new ArrayWheelAdapter<T>(levelTwoItems.get(option1)));
            secondWheel.setCurrentItem(option2);
        }
        if (levelThreeItems != null) {
            thirdWheel.setAdapter(new ArrayWheelAdapter<T>(levelThreeItems.get(option1).get(option2)));
            thirdWheel.setCurrentItem(option3);
        }
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        firstWheel.setCyclic(cyclic1);
        secondWheel.setCyclic(cyclic2);
        thirdWheel.setCyclic(cyclic3);
    }

    public void setDividerColor(int dividerColor) {
        firstWheel.setDividerColor(dividerColor);
        secondWheel.setDividerColor(dividerColor);
        thirdWheel.setDividerColor(dividerColor);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        firstWheel.setDividerType(dividerType);
        secondWheel.setDividerType(dividerType);
        thirdWheel.setDividerType(dividerType);
    }

    public void setItems(List<T> item1, List<List<T>> item2, List<List<List<T>>> item3) {
        this.levelOneItems = item1;
        this.levelTwoItems = item2;
        this.levelThreeItems = item3;

        // adapter
        firstWheel.setAdapter(new ArrayWheelAdapter<T>(levelOneItems));
        // The lower wheels are filled from the index-0 sub-lists below, so the first wheel starts
        // at 0 to match.
        firstWheel.setCurrentItem(0);
        if (levelTwoItems != null) {
            secondWheel.setAdapter(new ArrayWheelAdapter<T>(levelTwoItems.get(0)));
        }
        // Re-applies the index the second wheel already had rather than resetting it to 0.
        secondWheel.setCurrentItem(secondWheel.getCurrentItem());

        if (levelThreeItems != null) {
            // Requires non-empty first sub-lists; an empty list at index 0 throws here.
            thirdWheel.setAdapter(new ArrayWheelAdapter<T>(levelThreeItems.get(0).get(0)));
        }
        thirdWheel.setCurrentItem(thirdWheel.getCurrentItem());

        firstWheel.setIsOptions(true);
        secondWheel.setIsOptions(true);
        thirdWheel.setIsOptions(true);
        //没有数据的滚轮隐藏
        if (levelTwoItems == null) {
            secondWheel.setVisibility(View.GONE);
        } else {
            secondWheel.setVisibility(View.VISIBLE);
        }
        if (levelThreeItems == null) {
            thirdWheel.setVisibility(View.GONE);
        } else {
            thirdWheel.setVisibility(View.VISIBLE);
        }

        // Runs when the first wheel settles on index. It rebuilds the second wheel from
        // levelTwoItems.get(index) and sets its position.
        firstListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (levelTwoItems == null) {
                    if (changeListener != null) {
                        changeListener.onOptionsSelectChanged(firstWheel.getCurrentItem(), 0, 0);
                    }
                    return;
                }
                int option2index = resetPosition ? 0 : secondWheel.getCurrentItem();
                // Keeps the old second-wheel position unless resetPosition is true, clamped to the
                // last item. For example, position 4 over a new 3-item list becomes 2.
                if (!resetPosition && option2index >= levelTwoItems.get(index).size() - 1) {
                    option2index = levelTwoItems.get(index).size() - 1;
                }
                int option3index = 0;
                secondWheel.setAdapter(new ArrayWheelAdapter<T>(levelTwoItems.get(index)));
                secondWheel.setCurrentItem(option2index);
                //三级联动
                if (levelThreeItems != null) {
                    // With three levels, this reuses secondListener so the third wheel is rebuilt
                    // too; that listener then does the reporting. The second adapter must already
                    // be set before this call.
                    secondListener.onItemSelected(option2index);
                } else {
                    //不是三级回调
                    if (changeListener != null) {
                        changeListener.onOptionsSelectChanged(index, option2index, option3index);
                    }
                }
            }
        };
        // Runs when the second wheel settles, or when firstListener calls it.
        secondListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //2级
                if (levelThreeItems != null) {
                    //三级
                    int option1index = firstWheel.getCurrentItem();
                    // Clamps the first and second indices to the list sizes before they are used
                    // to look up the third-level list.
                    option1index = option1index >= levelThreeItems.size() - 1 ? levelThreeItems.size() - 1 : firstWheel.getCurrentItem();
                    index = index >= levelTwoItems.get(option1index).size() - 1 ? levelTwoItems.get(option1index).size() - 1 : index;
                    // Keeps the third position unless resetPosition is true, clamped to the new
                    // list. For example, position 5 over 4 items becomes 3.
                    int option3index = resetPosition ? 0 : thirdWheel.getCurrentItem() >= levelThreeItems.get(option1index).get(index).size() - 1 ? levelThreeItems.get(option1index).get(index).size() - 1 : thirdWheel.getCurrentItem();
                    thirdWheel.setAdapter(new ArrayWheelAdapter<T>(levelThreeItems.get(firstWheel.getCurrentItem()).get(index)));
                    thirdWheel.setCurrentItem(option3index);

                    if (changeListener != null) {
                        changeListener.onOptionsSelectChanged(firstWheel.getCurrentItem(), index, option3index);
                    }

                } else {
                    if (changeListener != null) {
                        // With two levels only, the third index is always reported as 0.
                        changeListener.onOptionsSelectChanged(firstWheel.getCurrentItem(), index, 0);
                    }

                }
            }
        };

        // 联动监听器
        if (item1 != null && linked) {
            // Listeners go only on wheels whose list was given, and only in linked mode.
            firstWheel.setOnItemSelectedListener(firstListener);
        }
        if (item2 != null && linked) {
            secondWheel.setOnItemSelectedListener(secondListener);
        }
        // changeListener is captured only if it was set before setItems. Call
        // setOptionsSelectChangeListener first, or third-wheel changes are not reported.
        if (item3 != null && linked && changeListener != null) {
            thirdWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    changeListener.onOptionsSelectChanged(firstWheel.getCurrentItem(), secondWheel.getCurrentItem(), index);
                }
            });
        }
    }

    /**
     * The first two listeners read this field each time they fire, so a later change still reaches
     * them; the third wheel's listener is fixed in setItems.
     */
    public void setOptionsSelectChangeListener(OnOptionsSelectChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setTextColorCenter(int textColorCenter) {
        firstWheel.setTextColorCenter(textColorCenter);
        secondWheel.setTextColorCenter(textColorCenter);
        thirdWheel.setTextColorCenter(textColorCenter);
    }

    public void setTextColorOut(int textColorOut) {
        firstWheel.setTextColorOut(textColorOut);
        secondWheel.setTextColorOut(textColorOut);
        thirdWheel.setTextColorOut(textColorOut);
    }

    public void setTextSize(int textSize) {
        firstWheel.setTextSize(textSize);
        secondWheel.setTextSize(textSize);
        thirdWheel.setTextSize(textSize);
    }

    public void setTypeface(Typeface font) {
        firstWheel.setTypeface(font);
        secondWheel.setTypeface(font);
        thirdWheel.setTypeface(font);
    }

    /**
     * Unlike the other style setters, each wheel gets its own offset.
     */
    public void setTextXOffsets(int x1, int x2, int x3) {
        firstWheel.setTextXOffset(x1);
        secondWheel.setTextXOffset(x2);
        thirdWheel.setTextXOffset(x3);
    }

    public void setItemsVisibleCount(int itemsVisibleCount) {
        firstWheel.setItemsVisibleCount(itemsVisibleCount);
        secondWheel.setItemsVisibleCount(itemsVisibleCount);
        thirdWheel.setItemsVisibleCount(itemsVisibleCount);
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        firstWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        secondWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        thirdWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
    }


    public void setLabels(String label1, String label2, String label3) {

        // A null label leaves that wheel's current label unchanged.
        if (label1 != null) {
            firstWheel.setLabel(label1);
        }
        if (label2 != null) {
            secondWheel.setLabel(label2);
        }
        if (label3 != null) {
            thirdWheel.setLabel(label3);
        }

    }
}
