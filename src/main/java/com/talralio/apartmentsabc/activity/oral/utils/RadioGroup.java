/*
 * Keeps one RadioButton checked among buttons that are direct children or sit one level down
 * inside a nested LinearLayout, while laying them out vertically. Touch listeners installed in
 * addView check the touched button, uncheck every other reachable button and report its id to the
 * user listener. Direct RadioButton children also get a shared internal checked-change listener
 * through the hierarchy forwarder, which unchecks the previously stored id and records the new one
 * in checkedId. The ignoreCheckChanges flag stops that listener from reacting to the changes it
 * makes itself, and hierarchy listeners set by callers run after the forwarder's own wiring.
 */
package com.talralio.apartmentsabc.activity.oral.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class RadioGroup extends LinearLayout {

    // holds the checked id; the selection is empty by default
    public int checkedId = View.NO_ID;
    // tracks children radio buttons checked state
    public CompoundButton.OnCheckedChangeListener internalCheckedListener;
    // when true, internalCheckedListener discards events
    public boolean ignoreCheckChanges = false;
    // user listener, notified when a child radio button is touched
    public OnCheckedChangeListener checkedChangeListener;
    // forwards hierarchy changes to the listener set by the user
    public HierarchyForwarder hierarchyForwarder;

    /**
     * Called only from the touch listeners, with this group and the id of the touched button;
     * internal checked changes do not reach it.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup radioGroup, int checkedId);
    }

    // defaults width and height to wrap_content when they are not set in XML
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        @SuppressWarnings("unused")
        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * A missing layout_width or layout_height falls back to WRAP_CONTENT instead of being
         * required in XML.
         */
        @Override
        public void setBaseAttributes(TypedArray a,
                                      int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    public RadioGroup(Context context) {
        super(context);

        // Vertical orientation is forced in both constructors; in the XML constructor it runs
        // after super, so an android:orientation attribute is overridden.
        setOrientation(VERTICAL);
        initListeners();
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // Must run during construction: inflation adds children afterwards, and
        // setOnHierarchyChangeListener dereferences hierarchyForwarder.
        initListeners();
    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Touch drives selection: the touched button is checked, all others are unchecked, and the
        // user listener gets its id.
        if (child instanceof RadioButton) {
            child.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((RadioButton) child).setChecked(true);
                    uncheckOthers((RadioButton) child);
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged(RadioGroup.this, child.getId());
                    }
                    // Returning true consumes every touch event, so the button's own click
                    // handling never runs, and the user listener fires once per event in a
                    // gesture; a tap made of DOWN and UP reports the same id twice.
                    return true;
                }
            });
        } else if (child instanceof LinearLayout) {
            // Looks only one level deep, and only at buttons already inside the layout when it is
            // added here; buttons added to it later get no touch listener.
            LinearLayout bb = (LinearLayout) child;
            //获得LinearLayout中的子View数量
            int t = bb.getChildCount();
            //遍历LinearLayout中的RadioButton
            for (int i = 0; i < t; i++) {
                View aa = bb.getChildAt(i);
                if (aa instanceof RadioButton) {
                    final RadioButton button = (RadioButton) aa;
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            button.setChecked(true);
                            uncheckOthers(button);
                            if (checkedChangeListener != null) {
                                checkedChangeListener.onCheckedChanged(RadioGroup.this, button.getId());
                            }
                            return true;
                        }
                    });
                }

            }

        }
        // The touch listener is set before super.addView, which then makes the forwarder wire
        // direct RadioButtons to the internal listener.
        super.addView(child, index, params);
    }

    /**
     * Updated by the internal listener, which only direct RadioButton children carry, and by
     * onFinishInflate; touching a button inside a nested layout leaves it unchanged.
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Buttons are compared by identity, so checkedButton stays as it is; views nested deeper than
     * one LinearLayout are not visited.
     */
    public final void uncheckOthers(RadioButton checkedButton) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) { // 首先判断是否是RadioButton
                if (child != checkedButton) {
                    ((RadioButton) child).setChecked(false);
                }

            } else if (child instanceof LinearLayout) {//判断是否包含布局
                LinearLayout layout = (LinearLayout) child;
                //获得LinearLayout中的子View数量
                int innerCount = layout.getChildCount();
                //遍历LinearLayout中的RadioButton
                for (int j = 0; j < innerCount; j++) {
                    View grandChild = layout.getChildAt(j);
                    if (grandChild instanceof RadioButton) {//判断是否是RadioButton
                        RadioButton button = (RadioButton) grandChild;
                        if (button != checkedButton) {
                            button.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other class fail this check, which makes ViewGroup convert them through
        // generateLayoutParams before the child is added.
        return p instanceof RadioGroup.LayoutParams;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class's fully qualified name as the widget class.
        event.setClassName(RadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioGroup.class.getName());
    }

    public final void initListeners() {
        // One listener instance is shared by all direct buttons; the super call is needed because
        // this class's override only stores a delegate and would not install the forwarder.
        internalCheckedListener = new InternalCheckListener();

        // prepare a forwarding listener for user callbacks
        super.setOnHierarchyChangeListener(
                (hierarchyForwarder = new HierarchyForwarder()));

    }

    public final void checkButtonById(final int id, final boolean checked) {
        // findViewById searches this view and its whole subtree, nested layouts included; a
        // missing id or a non-RadioButton view is ignored.
        View checkedView = this.findViewById(id);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // checks the radio button with the stored id
        if (checkedId != View.NO_ID) {
            // The flag keeps the internal listener from running while the stored id is checked;
            // nothing happens unless checkedId was assigned before inflation finished.
            ignoreCheckChanges = true;
            checkButtonById(checkedId, true);
            ignoreCheckChanges = false;
            setCheckedId(checkedId);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
    }

    public class InternalCheckListener
            implements CompoundButton.OnCheckedChangeListener {
        private InternalCheckListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            //protect against loops when setting the state programmatically
            if (ignoreCheckChanges) {
                return;
            }

            // Raised so that unchecking the old button does not re-enter this listener. Example:
            // with checkedId = B, checking A silently unchecks B, then stores A.
            ignoreCheckChanges = true;
            if (checkedId != View.NO_ID) {
                //点击第二个时将第一个item设置为无选择状态
                checkButtonById(checkedId, false);
            }

            ignoreCheckChanges = false;
            //将点击的item的id赋值给checkedId
            int id = buttonView.getId();
            // isChecked is not read, so any checked-state change of a direct child stores that
            // child's id.
            setCheckedId(id);
        }
    }

    public class HierarchyForwarder
            implements OnHierarchyChangeListener {
        public OnHierarchyChangeListener delegate;

        private HierarchyForwarder() {
        }

        @Override
        public void onChildViewAdded(View parent, View child) {

            // Only direct RadioButton children get the internal listener.
            if (parent == RadioGroup.this && child instanceof RadioButton) {

                int id = child.getId();

                if (id == View.NO_ID) {
                    // A button without an id gets its hashCode as id so checkedId and findViewById
                    // can address it.
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(
                        internalCheckedListener);
            }

            // Every child, not only RadioButtons, is passed on after the internal wiring.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaches the shared listener so a removed button no longer changes checkedId.
            if (parent == RadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        this.checkedChangeListener =listener;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyForwarder.delegate = listener;
    }

}
