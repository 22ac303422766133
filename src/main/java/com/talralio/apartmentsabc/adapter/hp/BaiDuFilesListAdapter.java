/*
 * Lists files and folders from a remote listing, with a type icon, the name and the creation time
 * on each row. Tapping a folder opens BaiDuFilesActivity at its path. Tapping a file row or its
 * checkbox flips the selected flag on the item itself and reports the new state to the listener.
 * The isSelected field records whether the last toggle left an item selected, and while it is set,
 * a new pick clears an earlier one before selecting.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.hp.BaiDuFilesActivity;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.talralio.common.bean.hp.BaiDuFilesListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BaiDuFilesListAdapter extends BaseQuickAdapter<BaiDuFilesListBean, BaseViewHolder> {
  /**
   * True when the last toggle through this adapter selected an item, which decides whether a tap
   * must first clear another item. It starts false, so items already marked selected in the data
   * are not cleared by the first pick.
   */
  private boolean isSelected = false;

  public BaiDuFilesListAdapter(@Nullable List<BaiDuFilesListBean> data) {
    super(R.layout.file_list_item_layout2, data);
  }

  @Override
  public void convert(BaseViewHolder helper, final BaiDuFilesListBean item) {
    // The old checkbox listener is removed first because rows are recycled and the handler set
    // below captures this row's item.
    helper.getView(R.id.select_ib).setOnClickListener(null);
    // Only files (getIsdir of 0) get a checkbox; any other value hides it.
    if (0 == item.getIsdir()) {
      helper.getView(R.id.select_ib).setVisibility(View.VISIBLE);
    } else {
      helper.getView(R.id.select_ib).setVisibility(View.GONE);
    }
    // This is reapplied on every bind so a recycled view shows this item's state and not the
    // previous item's.
    helper.getView(R.id.select_ib).setSelected(item.isSelected());

    helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Folders navigate instead of toggling. Note that this test is == 1, while the checkbox
        // tests == 0.
        if (item.getIsdir() == 1) {
          BaiDuFilesActivity.launch(getContext(), item.getPath());
        } else {
          if (isSelected) {
            if (!item.isSelected()) {
              // The loop stops at the first selected item it finds. For example, with A selected,
              // tapping B clears A, selects B, keeps isSelected true and reports (B, true).
              for (BaiDuFilesListBean data : getData()) {
                if (data.isSelected()) {
                  data.setSelected(false);
                  break;
                }
              }
              item.setSelected(!item.isSelected());
              isSelected = item.isSelected();
              // A full refresh is needed because the cleared item's position is not tracked, so
              // redrawing every row is the only way to update it.
              notifyDataSetChanged();

              if (onFilesItemClickListener != null) {
                onFilesItemClickListener.onCheckChanged(item, item.isSelected());
              }
            } else {
              // Tapping the selected item deselects it, sets isSelected to false and redraws only
              // this row, so the next pick clears nothing.
              item.setSelected(!item.isSelected());
              isSelected = item.isSelected();
              notifyItemChanged(getItemPosition(item));

              if (onFilesItemClickListener != null) {
                onFilesItemClickListener.onCheckChanged(item, item.isSelected());
              }
            }
          } else {
            // When no pick is active, the tap just flips this item and redraws its row.
            item.setSelected(!item.isSelected());
            isSelected = item.isSelected();
            notifyItemChanged(getItemPosition(item));

            if (onFilesItemClickListener != null) {
              onFilesItemClickListener.onCheckChanged(item, item.isSelected());
            }
          }
        }
      }
    });

    // The checkbox applies the same toggle rules as the row tap, but only for files; a folder's
    // checkbox does nothing here.
    helper.getView(R.id.select_ib).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (0 == item.getIsdir()) {
          if (isSelected) {
            if (!item.isSelected()) {
              for (BaiDuFilesListBean data : getData()) {
                if (data.isSelected()) {
                  data.setSelected(false);
                  break;
                }
              }
              item.setSelected(!item.isSelected());
              isSelected = item.isSelected();
              notifyDataSetChanged();

              if (onFilesItemClickListener != null) {
                onFilesItemClickListener.onCheckChanged(item, item.isSelected());
              }
            } else {
              item.setSelected(!item.isSelected());
              isSelected = item.isSelected();
              notifyItemChanged(getItemPosition(item));

              if (onFilesItemClickListener != null) {
                onFilesItemClickListener.onCheckChanged(item, item.isSelected());
              }
            }
          } else {
            item.setSelected(!item.isSelected());
            isSelected = item.isSelected();
            notifyItemChanged(getItemPosition(item));

            if (onFilesItemClickListener != null) {
              onFilesItemClickListener.onCheckChanged(item, item.isSelected());
            }
          }
        }
      }
    });

    String nameType = item.getServer_filename();
    // Extensions are compared in upper case, so "REPORT.Pdf" gets the pdf icon. Names that match
    // nothing clear the icon so a recycled row shows none.
    if (item.getIsdir() == 1) {
      helper.setImageResource(R.id.file_type_iv, R.mipmap.folder);
    } else if (nameType.toUpperCase().endsWith(".doc".toUpperCase()) ||
      nameType.toUpperCase().endsWith(".docx".toUpperCase())) {
      helper.setImageResource(R.id.file_type_iv, R.mipmap.word);
    } else if (nameType.toUpperCase().endsWith(".xls".toUpperCase()) ||
      nameType.toUpperCase().endsWith(".xlsx".toUpperCase())) {
      helper.setImageResource(R.id.file_type_iv, R.mipmap.excel);
    } else if (nameType.toUpperCase().endsWith(".ppt".toUpperCase()) ||
      nameType.toUpperCase().endsWith(".pptx".toUpperCase())) {
      helper.setImageResource(R.id.file_type_iv, R.mipmap.ppt);
    } else if (nameType.toUpperCase().endsWith(".pdf".toUpperCase())) {
      helper.setImageResource(R.id.file_type_iv, R.mipmap.pdf);
    } else if (nameType.toUpperCase().endsWith(".txt".toUpperCase())) {
      helper.setImageResource(R.id.file_type_iv, R.mipmap.txt);
    } else {
      helper.setImageDrawable(R.id.file_type_iv, null);
    }

    helper.setText(R.id.filename_tv, nameType);

    // The server creation time, formatted by FileBean.seconds2Date with this pattern, is written
    // into the filesize_tv view.
    helper.setText(R.id.filesize_tv, FileBean.seconds2Date(item.getServer_ctime(), "yyyy-MM-dd HH:mm:ss"));

  }

  private OnFilesItemClickListener onFilesItemClickListener;

  public void setOnFileItemClickListener(OnFilesItemClickListener onFileItemClickListener) {
    this.onFilesItemClickListener = onFileItemClickListener;
  }

  /**
   * Called after each toggle with the item and its new selected state.
   */
  public interface OnFilesItemClickListener {
    // 选中或未选中
    void onCheckChanged(BaiDuFilesListBean baiDuFilesListBean, boolean selected);
  }
}
