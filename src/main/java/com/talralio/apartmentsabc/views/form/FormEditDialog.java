/*
 * Bottom popup that edits a table's shape and style, all held in a FormBean. It covers the row and
 * column counts, the direction, the inner and outer border type and colour, and the first-row and
 * first-column styling. Each control changes mFormBean in place, updates its own buttons and
 * reports the bean through OnFormPopupListener, so the host can redraw as the user clicks.
 * onCreate looks up the views and wires the handlers, and initClickListener ends by calling
 * initData to match the UI to the bean. Confirm hands back mFormBean, while cancel hands back
 * mOriginalFormBean when there is one. Both border-type pickers share one ActionSheetDialog, and
 * the type field tells its callback which border the choice applies to.
 */
package com.talralio.apartmentsabc.views.form;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.views.form.bean.Cell;
import com.talralio.apartmentsabc.views.form.bean.FormBean;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils;

/**
 * Form editing dialog.
 */
public class FormEditDialog extends BottomPopupView {

    /**
     * One sheet serves both border-type pickers. It is built in the constructor, and its
     * line-click listener is attached in initData.
     */
    private ActionSheetDialog actionSheetDialog;
    private OnFormPopupListener formPopupListener;
    /**
     * The bean being edited, held by reference. Every handler mutates it directly, so the caller's
     * object already carries the changes before confirm or cancel is pressed.
     */
    private FormBean mFormBean;
    /**
     * The bean that cancel sends back. Null means a new table: the title reads "新建表格" instead of
     * "调整表格", and cancel sends nothing before dismissing.
     */
    private FormBean mOriginalFormBean;
    /**
     * Gates the direction buttons. When false, the orientation row is hidden, the buttons get the
     * alternate colours, and their click handlers do nothing.
     */
    private boolean isChgFormDirection;

    /**
     * Ratio of the first value from ScreenUtils.getScreenSize to 720. New cells get a font size of
     * 24 times this ratio: for 1080 the ratio is 1.5 and the font size is 36. It stays 0 until
     * onCreate runs.
     */
    private float mScaling;

    private TextView tv_form_cancel;
    private TextView tv_form_sure;
    private LinearLayout tv_row_subtract;
    private ImageView imgRowSubtract;
    private ImageView imgRowAdd;
    private ImageView imgColumnSubtract;
    private ImageView imgColumnAdd;
    private TextView tv_row_num;
    private LinearLayout tv_row_add;
    private LinearLayout tv_column_subtract;
    private TextView tv_column_num;
    private LinearLayout tv_column_add;
    private TextView rb_form_horizontal;
    private TextView rb_form_vertical;
    private TextView tv_no_outer_border;
    private TextView tv_no_inner_border;
    private LinearLayout ll_form_inner_border;
    private TextView tv_form_inner_border;
    private RadioButton inner_dark_black;
    private RadioButton inner_light_black;
    private LinearLayout ll_form_outer_border;
    private TextView tv_form_out_border;
    private RadioButton outer_dark_black;
    private RadioButton outer_light_black;
    private BaseActivity context;
    /**
     * Says which border the shared sheet is editing: 0 for inner, 1 for outer. The border-row
     * clicks set it before the sheet opens, and the sheet's setLine callback reads it.
     */
    private int type;
    /**
     * Indexed by border type minus one, because type 0 means no border and shows the "no border"
     * label instead of a drawable. With four entries, types 1 to 4 map to indexes 0 to 3.
     */
    private int[] borderDrawables = {2131690380, 2131690377, 2131690378, 2131690379};

    /**
     * Keeps references to both beans and the activity. No views are looked up here, since they
     * exist only after onCreate inflates the layout.
     */
    public FormEditDialog(BaseActivity context, FormBean formBean, FormBean originalFormBean, boolean isChgFormDirection) {
        super(context);
        this.context = context;
        this.mFormBean = formBean;
        this.mOriginalFormBean = originalFormBean;
        this.isChgFormDirection = isChgFormDirection;
        actionSheetDialog = new ActionSheetDialog(context).build();
    }


    /**
     * Container for the two direction buttons. initData shows it only when isChgFormDirection is
     * true.
     */
    private LinearLayout mLlOrientation;
    /**
     * Two pairs of first-row and first-column style toggles. Each pair acts as a radio group
     * through setSelected, with style 0 on the white-background button and 1 on the
     * black-background one.
     */
    private TextView rb_white_background_black_font_row;
    private TextView rb_black_background_white_font_row;
    private TextView rb_white_background_black_font_column;
    private TextView rb_black_background_white_font_column;

    @Override
    public int getImplLayoutId() {
        return 2131559333;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mScaling = ScreenUtils.getScreenSize(getContext(), true)[0] / 720f;

        tv_form_cancel = findViewById(R.id.tv_form_cancel);
        TextView textView = findViewById(R.id.tvTitle);

        tv_form_sure = findViewById(R.id.tv_form_sure);
        tv_row_subtract = findViewById(R.id.tv_row_subtract);
        imgRowSubtract = findViewById(R.id.img_row_subtract);
        imgRowAdd = findViewById(R.id.img_row_add);
        imgColumnSubtract = findViewById(R.id.img_column_subtract);
        imgColumnAdd = findViewById(R.id.img_column_add);
        tv_row_num = findViewById(R.id.tv_row_num);
        tv_row_add = findViewById(R.id.tv_row_add);
        tv_column_subtract = findViewById(R.id.tv_column_subtract);
        tv_column_num = findViewById(R.id.tv_column_num);
        tv_column_add = findViewById(R.id.tv_column_add);
        rb_form_horizontal = findViewById(R.id.rb_form_horizontal);
        rb_form_vertical = findViewById(R.id.rb_form_vertical);
        tv_no_outer_border = findViewById(R.id.tv_no_outer_border);
        tv_no_inner_border = findViewById(R.id.tv_no_inner_border);
        ll_form_inner_border = findViewById(R.id.ll_form_inner_border);
        tv_form_inner_border = findViewById(R.id.tv_form_inner_border);
        inner_dark_black = findViewById(R.id.inner_dark_black);
        inner_light_black = findViewById(R.id.inner_light_black);
        ll_form_outer_border = findViewById(R.id.ll_form_outer_border);
        tv_form_out_border = findViewById(R.id.tv_form_out_border);
        outer_dark_black = findViewById(R.id.outer_dark_black);
        outer_light_black = findViewById(R.id.outer_light_black);
        mLlOrientation = findViewById(R.id.ll_orientation);

        rb_white_background_black_font_row = findViewById(R.id.rb_white_background_black_font_row);
        rb_black_background_white_font_row = findViewById(R.id.rb_black_background_white_font_row);
        rb_white_background_black_font_column = findViewById(R.id.rb_white_background_black_font_column);
        rb_black_background_white_font_column = findViewById(R.id.rb_black_background_white_font_column);

        // The title depends only on whether an original bean was supplied. initClickListener must
        // run after every findViewById, because it dereferences the views without null checks.
        textView.setText(mOriginalFormBean == null ? "新建表格" : "调整表格");
        initClickListener();
    }

    /**
     * Pads the list with default blank cells, or trims cells off the end, until its size equals
     * targetSize. A null list or a negative target leaves it untouched. For example, 5 cells with
     * a target of 6 gets one blank cell appended, and 8 cells with a target of 6 loses the last
     * two. The row and column handlers call it first so their index arithmetic can assume exactly
     * row times column cells in row-major order.
     */
    private void normalizeCellList(List<Cell> cellList, int targetSize) {
        if (cellList == null || targetSize < 0) return;
        while (cellList.size() < targetSize) {
            Cell cell = new Cell();
            cell.setFontSize((int) (24 * mScaling));
            cell.setAlign(Gravity.CENTER_HORIZONTAL);
            cell.setBold(false);
            cell.setItalic(false);
            cell.setUnderline(false);
            cell.setText("");
            cellList.add(cell);
        }
        while (cellList.size() > targetSize) {
            cellList.remove(cellList.size() - 1);
        }
    }

    /**
     * Attaches every click handler and then calls initData, so the views are in their initial
     * state before the user can interact.
     */
    private void initClickListener() {
        tv_form_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the original bean on the host. Direction is reported again through
                // onSetDirection when the edited bean's direction differs, since direction changes
                // go to the host through that callback.
                if (formPopupListener != null && mOriginalFormBean != null) {
                    formPopupListener.onFormConfirm(mOriginalFormBean);
                    if (mOriginalFormBean.getDirection() != mFormBean.getDirection()) {
                        formPopupListener.onSetDirection(mOriginalFormBean);
                    }
                }
                dismiss();
            }
        });
        tv_form_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the edited bean whether or not anything changed, then dismisses.
                if (formPopupListener != null) {
                    formPopupListener.onFormConfirm(mFormBean);
                }
                dismiss();
            }
        });
        tv_row_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each structural edit is wrapped between showLoading and disLoading on the
                // activity.
                context.showLoading(false);
                // Removing a row always makes adding possible again.
                imgRowAdd.setImageResource(2131692787);
                tv_row_add.setClickable(true);
                // Checked before the decrement: a row count of 2 becomes 1 here, and subtract is
                // disabled, so the minimum reachable through this button is 1.
                if (mFormBean.getRow() <= 2) {
                    imgRowSubtract.setImageResource(2131692784);
                    tv_row_subtract.setClickable(false);
                }
                if (tv_row_num != null) {
                    // The cell list is normalized to the old row times column, then the last
                    // column cells are removed, which is the final row in row-major order. For
                    // example, 3 rows by 4 columns gives 12 cells; after the row count becomes 2
                    // and four cells come off the end, 8 cells remain, which is 2 by 4.
                    int rows = mFormBean.getRow() - 1;
                    tv_row_num.setText(String.valueOf(rows));
                    normalizeCellList(mFormBean.getCellList(), mFormBean.getRow() * mFormBean.getColumn());
                    mFormBean.setRow(rows);
                    List<Cell> cellList = mFormBean.getCellList();
                    for (int i = 0; i < mFormBean.getColumn(); i++) {
                        if (cellList != null && !cellList.isEmpty()) {
                            cellList.remove(cellList.size() - 1);
                        }
                    }
                }
                // The host is notified after the bean already holds the new row count and cell
                // list.
                if (formPopupListener != null) {
                    formPopupListener.onSubtractRow(mFormBean);
                }
                context.disLoading();
            }
        });
        tv_row_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.showLoading(false);
                // Adding a row always re-enables subtract. A row count of 7 becomes 8 here and
                // disables add, so 8 is the maximum.
                imgRowSubtract.setImageResource(2131692785);
                tv_row_subtract.setClickable(true);
                if (mFormBean.getRow() >= 7) {
                    imgRowAdd.setImageResource(2131692786);
                    tv_row_add.setClickable(false);
                }
                if (tv_row_num != null) {
                    int rows = mFormBean.getRow() + 1;
                    tv_row_num.setText(String.valueOf(rows));
                    // The list is normalized to the old size, then one blank cell per column is
                    // appended as the new last row. For example, 2 rows by 3 columns gives 6
                    // cells; after the row count becomes 3 and three cells are appended, there are
                    // 9.
                    normalizeCellList(mFormBean.getCellList(), mFormBean.getRow() * mFormBean.getColumn());
                    mFormBean.setRow(rows);
                    for (int i = 0; i < mFormBean.getColumn(); i++) {
                        Cell cell = new Cell();
                        cell.setFontSize((int) (24 * mScaling));
                        cell.setAlign(Gravity.CENTER_HORIZONTAL);
                        cell.setBold(false);
                        cell.setItalic(false);
                        cell.setUnderline(false);
                        cell.setText("");
                        mFormBean.getCellList().add(cell);
                    }
                }
                if (formPopupListener != null) {
                    formPopupListener.onAddRow(mFormBean);
                }
                context.disLoading();
            }
        });
        tv_column_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.showLoading(false);
                // Mirrors the row limits: a column count of 2 becomes 1 and disables subtract, so
                // the count never drops below 1 through this button.
                imgColumnAdd.setImageResource(2131692787);
                tv_column_add.setClickable(true);
                if (mFormBean.getColumn() <= 2) {
                    imgColumnSubtract.setImageResource(2131692784);
                    tv_column_subtract.setClickable(false);
                }
                if (tv_column_num != null) {
                    int columns = mFormBean.getColumn() - 1;
                    tv_column_num.setText(String.valueOf(columns));
                    // Kept because the loop below must use the pre-removal width. setColumn is
                    // called only after the loop, so getColumn still returns the same value inside
                    // it.
                    int originColumn = mFormBean.getColumn();
                    List<Cell> cellList = mFormBean.getCellList();
                    normalizeCellList(cellList, mFormBean.getRow() * originColumn);
                    // Walks the positions from the end and removes index i-1 whenever i is a
                    // multiple of the old width, which is the last cell of each row. Going
                    // backwards keeps earlier indexes from shifting. For example, 2 rows by 3
                    // columns: i=6 removes index 5 and i=3 removes index 2, leaving 4 cells, which
                    // is 2 by 2. The guard skips index 0 and any index past the end.
                    for (int i = mFormBean.getRow() * mFormBean.getColumn(); i > 0; i--) {
                        if (i % originColumn == 0) {
                            int index = i - 1;
                            if (cellList != null && index > 0 && index < cellList.size()) {
                                cellList.remove(index);
                            }
                        }
                    }
                    mFormBean.setColumn(columns);
                }
                if (formPopupListener != null) {
                    formPopupListener.onSubtractColumn(mFormBean);
                }
                context.disLoading();
            }
        });
        tv_column_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.showLoading(false);
                // Adding a column re-enables subtract. A column count of 7 becomes 8 and disables
                // add, so 8 is the maximum.
                imgColumnSubtract.setImageResource(2131692785);
                tv_column_subtract.setClickable(true);
                if (mFormBean.getColumn() >= 7) {
                    imgColumnAdd.setImageResource(2131692786);
                    tv_column_add.setClickable(false);
                }
                if (tv_column_num != null) {
                    int columns = mFormBean.getColumn() + 1;
                    tv_column_num.setText(String.valueOf(columns));
                    List<Cell> cellList = mFormBean.getCellList();
                    // A null list is replaced with a new empty one stored on the bean, so the
                    // insertions below have a list to work on.
                    if (cellList == null) {
                        cellList = new ArrayList<>();
                        mFormBean.setCellList(cellList);
                    }
                    normalizeCellList(cellList, mFormBean.getRow() * mFormBean.getColumn());
                    mFormBean.setColumn(columns);

                    // Runs with the new width already set. For each i that is a multiple of the
                    // new width, a blank cell is inserted at i-1, the last slot of each row.
                    // Inserting front to back shifts later cells by exactly one extra place per
                    // row. For example, 2 by 2 cells a b c d become a b X c d at i=3. At i=6 the
                    // index 5 equals the size, so the cell is appended, giving a b X c d Y.
                    for (int i = 1; i < mFormBean.getColumn() * mFormBean.getRow() + 1; i++) {
                        if (i % mFormBean.getColumn() == 0) {
                            Cell cell = new Cell();
                            cell.setFontSize((int) (24 * mScaling));
                            cell.setAlign(Gravity.CENTER_HORIZONTAL);
                            cell.setBold(false);
                            cell.setItalic(false);
                            cell.setUnderline(false);
                            cell.setText("");

                            int index = i - 1;
                            if (index <= cellList.size()) {
                                cellList.add(index, cell);
                            } else {
                                cellList.add(cell);
                            }
                        }
                    }
                }
                if (formPopupListener != null) {
                    formPopupListener.onAddColumn(mFormBean);
                }
                context.disLoading();
            }
        });
        rb_form_horizontal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when direction changes are allowed, a listener is set and the button
                // is not already selected. Repeated taps therefore do not re-notify. Direction 0
                // is horizontal and 1 is vertical.
                if (formPopupListener != null && isChgFormDirection) {
                    if (!rb_form_horizontal.isSelected()) {
                        mFormBean.setDirection(0);
                        rb_form_horizontal.setSelected(true);
                        rb_form_vertical.setSelected(false);
                        formPopupListener.onSetDirection(mFormBean);
                    }
                }
            }
        });
        rb_form_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (formPopupListener != null && isChgFormDirection) {
                    if (!rb_form_vertical.isSelected()) {
                        mFormBean.setDirection(1);
                        rb_form_horizontal.setSelected(false);
                        rb_form_vertical.setSelected(true);
                        formPopupListener.onSetDirection(mFormBean);
                    }
                }
            }
        });
        inner_dark_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inner colour 0 goes with the dark button and 1 with the light one. Both selected
                // and checked are set on both buttons so they stay mutually exclusive. Unlike the
                // direction and first-row handlers, the bean changes even when no listener is set.
                mFormBean.setInnerBorderColor(0);
                inner_dark_black.setSelected(true);
                inner_dark_black.setChecked(true);

                inner_light_black.setChecked(false);
                inner_light_black.setSelected(false);
                if (formPopupListener != null) {
                    formPopupListener.onSetInnerBorderColor(mFormBean);
                }
            }
        });
        inner_light_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFormBean.setInnerBorderColor(1);
                inner_light_black.setSelected(true);
                inner_light_black.setChecked(true);
                inner_dark_black.setChecked(false);
                inner_dark_black.setSelected(false);
                if (formPopupListener != null) {
                    formPopupListener.onSetInnerBorderColor(mFormBean);
                }
            }
        });
        outer_dark_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same scheme as the inner colour buttons, applied to the outer border colour.
                mFormBean.setOuterBorderColor(0);
                outer_dark_black.setSelected(true);
                outer_dark_black.setChecked(true);
                outer_light_black.setChecked(false);
                outer_light_black.setSelected(false);
                if (formPopupListener != null) {
                    formPopupListener.onSetOuterBorderColor(mFormBean);
                }
            }
        });
        outer_light_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFormBean.setOuterBorderColor(1);
                outer_light_black.setSelected(true);
                outer_light_black.setChecked(true);
                outer_dark_black.setChecked(false);
                outer_dark_black.setSelected(false);
                if (formPopupListener != null) {
                    formPopupListener.onSetOuterBorderColor(mFormBean);
                }
            }
        });

        rb_white_background_black_font_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole handler, including the bean change, is skipped when no listener is
                // set, so the inner null check never fails.
                if (formPopupListener != null) {
                    mFormBean.setFirstRowType(0);
                    rb_white_background_black_font_row.setSelected(true);
                    rb_black_background_white_font_row.setSelected(false);
                    if (formPopupListener != null) {
                        formPopupListener.onSetFirstRowType(mFormBean);
                    }
                }
            }
        });
        rb_black_background_white_font_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (formPopupListener != null) {
                    mFormBean.setFirstRowType(1);
                    rb_white_background_black_font_row.setSelected(false);
                    rb_black_background_white_font_row.setSelected(true);
                    if (formPopupListener != null) {
                        formPopupListener.onSetFirstRowType(mFormBean);
                    }
                }
            }
        });
        rb_white_background_black_font_column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first-column toggles follow the same rules as the first-row toggles, writing
                // setFirstColumnType instead.
                if (formPopupListener != null) {
                    mFormBean.setFirstColumnType(0);
                    rb_white_background_black_font_column.setSelected(true);
                    rb_black_background_white_font_column.setSelected(false);
                    if (formPopupListener != null) {
                        formPopupListener.onSetFirstColumnType(mFormBean);
                    }
                }
            }
        });
        rb_black_background_white_font_column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (formPopupListener != null) {
                    mFormBean.setFirstColumnType(1);
                    rb_white_background_black_font_column.setSelected(false);
                    rb_black_background_white_font_column.setSelected(true);
                    if (formPopupListener != null) {
                        formPopupListener.onSetFirstColumnType(mFormBean);
                    }
                }
            }
        });
        ll_form_inner_border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field must be set before the sheet is shown, because the shared sheet's
                // callback reads it to route the pick. The local type shadows the field and holds
                // the current inner border type, which selectLine preselects.
                type = 0;
                int type = mFormBean.getInnerBorderType();
                actionSheetDialog.selectLine(type);
                actionSheetDialog.show();
            }
        });
        ll_form_outer_border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the inner border row, but routes the pick to the outer border by setting
                // the field to 1.
                type = 1;
                int type = mFormBean.getOuterBorderType();
                actionSheetDialog.selectLine(type);
                actionSheetDialog.show();
            }
        });
        initData();
    }

    /**
     * Returns this for chaining. Handlers read the listener at click time, so it only needs to be
     * set before the user interacts.
     */
    public FormEditDialog setFormPopupListener(OnFormPopupListener formPopupListener) {
        this.formPopupListener = formPopupListener;
        return this;
    }

    /**
     * Syncs the bean and the controls. Default cells are generated only when the bean holds a
     * non-null empty list, giving row times column cells with no text set; a null list stays null.
     * The font size uses mScaling, which is nonzero only after onCreate. View updates are guarded
     * by null checks on several views.
     */
    public FormEditDialog initData() {
        List<Cell> cellList = new ArrayList<>();
        int row = mFormBean.getRow();
        int column = mFormBean.getColumn();
        List<Cell> currentCells = mFormBean.getCellList();
        if (currentCells != null && currentCells.size() == 0) {
            for (int i = 0; i < column * row; i++) {
                Cell cell = new Cell();
                cell.setFontSize((int) (24 * mScaling));
                cell.setAlign(Gravity.CENTER_HORIZONTAL);
                cell.setBold(false);
                cell.setItalic(false);
                cell.setUnderline(false);
                cellList.add(cell);
            }
            mFormBean.setCellList(cellList);
        }
        if (tv_row_num != null) {
            tv_row_num.setText(String.valueOf(row));
            // Row counts of 8 or more disable add, and counts of 1 or less disable subtract.
            // Values in between leave the icons and clickability as the layout defines them,
            // consistent with the 1 to 8 range the handlers enforce.
            if (row >= 8) {
                imgRowAdd.setImageResource(2131692786);
                tv_row_add.setClickable(false);
                imgRowSubtract.setImageResource(2131692785);
                tv_row_subtract.setClickable(true);
            } else if (row <= 1) {
                imgRowAdd.setImageResource(2131692787);
                tv_row_add.setClickable(true);
                imgRowSubtract.setImageResource(2131692784);
                tv_row_subtract.setClickable(false);
            }
        }

        if (tv_column_num != null) {
            tv_column_num.setText(String.valueOf(column));
            if (column >= 8) {
                imgColumnAdd.setImageResource(2131692786);
                tv_column_add.setClickable(false);
                imgColumnSubtract.setImageResource(2131692785);
                tv_column_subtract.setClickable(true);
            } else if (column <= 1) {
                imgColumnAdd.setImageResource(2131692787);
                tv_column_add.setClickable(true);
                imgColumnSubtract.setImageResource(2131692784);
                tv_column_subtract.setClickable(false);
            }
        }
        // The corner radius comes from a dimension resource. The text colour and background pair
        // is chosen by whether direction changes are allowed.
        int radius = (int) getResources().getDimension(R.dimen._7dp);
        if (isChgFormDirection) {
            mLlOrientation.setVisibility(View.VISIBLE);
            if (rb_form_horizontal != null) {
                rb_form_horizontal.setTextColor(getResources().getColor(2131099728));
                ViewUtils.setCornerBackground(getContext(), radius,
                        2131232649, rb_form_horizontal);
            }
            if (rb_form_vertical != null) {
                rb_form_vertical.setTextColor(getResources().getColor(2131099728));
                ViewUtils.setCornerBackground(getContext(), radius,
                        2131232649, rb_form_vertical);
            }
        } else {
            mLlOrientation.setVisibility(View.GONE);
            if (rb_form_horizontal != null) {
                rb_form_horizontal.setTextColor(getResources().getColor(2131099740));
                ViewUtils.setCornerBackground(getContext(), radius,
                        2131232650, rb_form_horizontal);
            }
            if (rb_form_vertical != null) {
                rb_form_vertical.setTextColor(getResources().getColor(2131099740));
                ViewUtils.setCornerBackground(getContext(), radius,
                        2131232650, rb_form_vertical);
            }
        }
        // Direction 0 selects horizontal, and any other value selects vertical.
        if (mFormBean.getDirection() == 0) {
            if (rb_form_horizontal != null) {
                rb_form_horizontal.setSelected(true);
            }
            if (rb_form_vertical != null) {
                rb_form_vertical.setSelected(false);
            }
        } else {
            if (rb_form_horizontal != null) {
                rb_form_horizontal.setSelected(false);
            }
            if (rb_form_vertical != null) {
                rb_form_vertical.setSelected(true);
            }
        }
        // Border type 0 shows the "no border" label. Any other type shows the drawable at index
        // type minus one.
        if (tv_form_inner_border != null) {
            if (mFormBean.getInnerBorderType() == 0) {
                tv_form_inner_border.setVisibility(View.GONE);
                tv_no_inner_border.setVisibility(View.VISIBLE);
            } else {
                tv_form_inner_border.setVisibility(View.VISIBLE);
                tv_no_inner_border.setVisibility(View.GONE);
                tv_form_inner_border.setBackground(ContextCompat
                        .getDrawable(context, borderDrawables[mFormBean.getInnerBorderType() - 1]));
            }
        }
        // Colour 0 selects the dark button, and any other value selects the light one.
        if (mFormBean.getInnerBorderColor() == 0) {
            if (inner_dark_black != null) {
                inner_dark_black.setSelected(true);
                inner_dark_black.setChecked(true);
            }
            if (inner_light_black != null) {
                inner_light_black.setSelected(false);
                inner_light_black.setChecked(false);
            }
        } else {
            if (inner_dark_black != null) {
                inner_dark_black.setSelected(false);
                inner_dark_black.setChecked(false);
            }
            if (inner_light_black != null) {
                inner_light_black.setSelected(true);
                inner_light_black.setChecked(true);
            }
        }
        if (tv_form_out_border != null) {
            if (mFormBean.getOuterBorderType() == 0) {
                tv_form_out_border.setVisibility(View.GONE);
                tv_no_outer_border.setVisibility(View.VISIBLE);
            } else {
                tv_form_out_border.setVisibility(View.VISIBLE);
                tv_no_outer_border.setVisibility(View.GONE);
                tv_form_out_border.setBackground(ContextCompat
                        .getDrawable(context, borderDrawables[mFormBean.getOuterBorderType() - 1]));
            }
        }
        if (mFormBean.getOuterBorderColor() == 0) {
            if (outer_dark_black != null) {
                outer_dark_black.setSelected(true);
                outer_dark_black.setChecked(true);
            }
            if (outer_light_black != null) {
                outer_light_black.setSelected(false);
                outer_light_black.setChecked(false);
            }
        } else {
            if (outer_dark_black != null) {
                outer_dark_black.setSelected(false);
                outer_dark_black.setChecked(false);
            }
            if (outer_light_black != null) {
                outer_light_black.setSelected(true);
                outer_light_black.setChecked(true);
            }
        }

        // First-row type 0 selects the white-background toggle, and any other value selects the
        // black-background one.
        if (mFormBean.getFirstRowType() == 0) {
            if (rb_white_background_black_font_row != null) {
                rb_white_background_black_font_row.setSelected(true);
            }
            if (rb_black_background_white_font_row != null) {
                rb_black_background_white_font_row.setSelected(false);
            }
        } else {
            if (rb_white_background_black_font_row != null) {
                rb_white_background_black_font_row.setSelected(false);
            }
            if (rb_black_background_white_font_row != null) {
                rb_black_background_white_font_row.setSelected(true);
            }
        }

        // First-column type follows the same 0 versus other split as the first row.
        if (mFormBean.getFirstColumnType() == 0) {
            if (rb_white_background_black_font_column != null) {
                rb_white_background_black_font_column.setSelected(true);
            }
            if (rb_black_background_white_font_column != null) {
                rb_black_background_white_font_column.setSelected(false);
            }
        } else {
            if (rb_white_background_black_font_column != null) {
                rb_white_background_black_font_column.setSelected(false);
            }
            if (rb_black_background_white_font_column != null) {
                rb_black_background_white_font_column.setSelected(true);
            }
        }
        // Each call to initData replaces the sheet's listener. The parameter named type is the
        // chosen line style and shadows the field, so the field is read as
        // FormEditDialog.this.type to decide whether the inner or the outer border changes. The
        // label is updated with the same rules used during the initial sync, and then the matching
        // callback fires.
        actionSheetDialog.setOnLineClickListener(new ActionSheetDialog.OnLineClickListener() {
            @Override
            public void setLine(int type) {
                if (FormEditDialog.this.type == 0) {
                    mFormBean.setInnerBorderType(type);
                    if (tv_form_inner_border != null) {
                        if (type == 0) {
                            tv_form_inner_border.setVisibility(View.GONE);
                            tv_no_inner_border.setVisibility(View.VISIBLE);
                        } else {
                            tv_form_inner_border.setVisibility(View.VISIBLE);
                            tv_no_inner_border.setVisibility(View.GONE);
                            tv_form_inner_border.setBackground(ContextCompat
                                    .getDrawable(context, borderDrawables[type - 1]));
                        }
                    }
                    if (formPopupListener != null) {
                        formPopupListener.onSetInnerBorderType(mFormBean);
                    }
                } else {
                    mFormBean.setOuterBorderType(type);
                    if (tv_form_out_border != null) {
                        if (type == 0) {
                            tv_form_out_border.setVisibility(View.GONE);
                            tv_no_outer_border.setVisibility(View.VISIBLE);
                        } else {
                            tv_form_out_border.setVisibility(View.VISIBLE);
                            tv_no_outer_border.setVisibility(View.GONE);
                            tv_form_out_border.setBackground(ContextCompat
                                    .getDrawable(context, borderDrawables[type - 1]));
                        }
                    }
                    if (formPopupListener != null) {
                        formPopupListener.onSetOuterBorderType(mFormBean);
                    }
                }
            }
        });
        // Returns the dialog so calls can be chained.
        return this;
    }
}
