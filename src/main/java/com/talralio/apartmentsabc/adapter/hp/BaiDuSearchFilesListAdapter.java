/*
 * Lists search results from a remote listing with the same icon, name and time layout as the
 * folder list. A tapped folder opens BaiDuFilesActivity at its path, and a tapped file row flips
 * its selected flag and reports it. The checkbox only displays the state, because no click handler
 * is attached to it after the old one is cleared.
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

public class BaiDuSearchFilesListAdapter extends BaseQuickAdapter<BaiDuFilesListBean, BaseViewHolder> {
  /**
   * Set from the last toggled item's new state. While it is true, picking another file first
   * clears the first selected item found. It starts false for each new adapter.
   */
  private boolean isSelected = false;

  public BaiDuSearchFilesListAdapter(@Nullable List<BaiDuFilesListBean> data) {
    super(R.layout.file_list_item_layout2, data);
  }

  @Override
  public void convert(BaseViewHolder helper, final BaiDuFilesListBean item) {
    // With the listener removed and none added, the checkbox has no handler of its own, so
    // selection changes only through taps on the row.
    helper.getView(R.id.select_ib).setOnClickListener(null);
    if (0 == item.getIsdir()) {
      helper.getView(R.id.select_ib).setVisibility(View.VISIBLE);
    } else {
      helper.getView(R.id.select_ib).setVisibility(View.GONE);
    }
    // This is reapplied on each bind so recycled rows match the item's flag.
    helper.getView(R.id.select_ib).setSelected(item.isSelected());

    helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (item.getIsdir() == 1) {
          BaiDuFilesActivity.launch(getContext(), item.getPath());
        } else {
          // For example, with file A selected, tapping B clears A, selects B and redraws all rows
          // because A's position is not kept. The listener then gets (B, true).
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
              // Tapping the selected file clears it, sets isSelected to false and redraws only
              // this row.
              item.setSelected(!item.isSelected());
              isSelected = item.isSelected();
              notifyItemChanged(getItemPosition(item));

              if (onFilesItemClickListener != null) {
                onFilesItemClickListener.onCheckChanged(item, item.isSelected());
              }
            }
          } else {
            // When no pick is active, the tap flips only this item, even if other items arrived
            // already selected.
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

    // The getServer_filename value serves both for the extension match and as the displayed name.
    String nameType = item.getServer_filename();
    // The icon is chosen by extension ignoring case. Other extensions clear the icon.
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

    // The server creation time, formatted with this pattern, fills the filesize_tv view.
    helper.setText(R.id.filesize_tv, FileBean.seconds2Date(item.getServer_ctime(), "yyyy-MM-dd HH:mm:ss"));

  }

  private OnFilesItemClickListener onFilesItemClickListener;

  public void setOnFileItemClickListener(OnFilesItemClickListener onFileItemClickListener) {
    this.onFilesItemClickListener = onFileItemClickListener;
  }

  /**
   * Receives each toggled item with its new selected state.
   */
  public interface OnFilesItemClickListener {
    // 选中或未选中
    void onCheckChanged(BaiDuFilesListBean baiDuFilesListBean, boolean selected);
  }
}
