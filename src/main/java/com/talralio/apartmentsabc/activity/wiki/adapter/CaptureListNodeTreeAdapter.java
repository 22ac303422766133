/*
 * Shows a course tree in which the class of each node decides which registered provider draws it,
 * and lets callers set one click listener that both providers share. Top-level nodes go to
 * CourseNodeProvider and their sub-nodes go to SubCourseNodeProvider; the constructor registers
 * both.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import com.talralio.common.bean.wiki.SubBookThirdChildren;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CaptureListNodeTreeAdapter extends BaseNodeAdapter {
  /**
   * 第一层的Provider。
   */
  private final CourseNodeProvider mFirstAdapter = new CourseNodeProvider();
  /**
   * 第二层Provider。
   */
  private final SubCourseNodeProvider mSecondAdapter;

  public CaptureListNodeTreeAdapter() {
    // 把第一级的Provider添加进来
    addNodeProvider(mFirstAdapter);
    // 添加第二级的Provider
    mSecondAdapter = new SubCourseNodeProvider();
    addNodeProvider(mSecondAdapter);
  }

  /**
   * Maps each node to a provider type by its class; the instanceof checks run in order, and a node
   * of none of the three classes gets -1.
   */
  @Override
  public int getItemType(@NotNull List<? extends BaseNode> list, int position) {
    BaseNode node = list.get(position);
    if (node instanceof OnGetCourseNodesEntity) {
      return 0;//返回类型为0则会寻找第一级
    } else if (node instanceof OnGetCourseNodesEntity.SubNodesBean) {
      return 1;//返回类型为1则会寻找第二级
    } else if (node instanceof SubBookThirdChildren) {
      return 2;//返回类型为2则会寻找第三级
    }
    return -1;
  }

  /**
   * 提供给外部设置子项点击的实现方式。
   * 同时设置给第一层和第二层的Provider；
   *
   * @param listener 子项的点击回调
   */
  public void setOnSubItemClickListener(OnSubItemClickListener listener) {
    if (mFirstAdapter != null) {
      mFirstAdapter.setOnSubItemClickListener(listener);
    }
    if (mSecondAdapter != null) {
      mSecondAdapter.setOnSubItemClickListener(listener);
    }
  }

  /**
   * Whichever provider handles a click calls this with a text and a position; the providers decide
   * what the text holds.
   */
  public interface OnSubItemClickListener {
    void onSubItemClick(String itemStr, int position);
  }
}
