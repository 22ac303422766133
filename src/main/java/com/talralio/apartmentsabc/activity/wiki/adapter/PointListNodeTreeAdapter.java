/*
 * Shows a knowledge-point tree in which the class of each node picks the provider that draws it.
 * Top-level points go to KnowledgePointNodeProvider and sub-points go to
 * SubKnowledgePointNodeProvider, and the constructor registers both. One click listener, set
 * through setOnPointItemClickListener, is shared by both providers.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import com.talralio.common.bean.wiki.SubPointThirdChildren;
import com.talralio.common.bean.zxxk.OnGetKnowledgePointsEntity;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PointListNodeTreeAdapter extends BaseNodeAdapter {
  /**
   * Provider for top-level points; it is kept in a field so the click listener can be passed to it
   * later.
   */
  private final KnowledgePointNodeProvider mFirstAdapter = new KnowledgePointNodeProvider();
  private final SubKnowledgePointNodeProvider mSecondAdapter;

  public PointListNodeTreeAdapter() {
    // 把第一级的Provider添加进来
    addNodeProvider(mFirstAdapter);
    // 添加第二级的Provider
    mSecondAdapter = new SubKnowledgePointNodeProvider();
    addNodeProvider(mSecondAdapter);
  }

  /**
   * Checks the node's class in order; a node of none of the three classes gets -1.
   */
  @Override
  public int getItemType(@NotNull List<? extends BaseNode> list, int position) {
    BaseNode node = list.get(position);
    if (node instanceof OnGetKnowledgePointsEntity) {
      return 0;//返回类型为0则会寻找第一级
    } else if (node instanceof OnGetKnowledgePointsEntity.SubPointsBean) {
      return 1;//返回类型为1则会寻找第二级
    } else if (node instanceof SubPointThirdChildren) {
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
  public void setOnPointItemClickListener(OnPointItemClickListener listener) {
    if (mFirstAdapter != null) {
      mFirstAdapter.setOnPointItemClickListener(listener);
    }
    if (mSecondAdapter != null) {
      mSecondAdapter.setOnPointItemClickListener(listener);
    }
  }

  /**
   * Both providers call this with a text and a position; the providers decide what the text means.
   */
  public interface OnPointItemClickListener {
    void onPointItemClick(String itemStr, int position);
  }
}
