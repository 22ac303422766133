/*
 * Delivers the knowledge points located from a textbook catalog node as a KnowledgePointBean list.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * @Des 根据教材目录定位请求知识点信息
 */
public interface OnCatalogNodesListener extends IListener {
    void OnCatalogNodesSuccess(List<KnowledgePointBean> data);
}
