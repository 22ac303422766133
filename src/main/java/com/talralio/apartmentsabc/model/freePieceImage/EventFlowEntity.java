/*
 * Wraps an ordered list of view events; the setter keeps the caller's own list, so later changes
 * to that list show up here.
 */
package com.talralio.apartmentsabc.model.freePieceImage;

import java.util.List;

/**
 * 事件流，有对应顺序，时间先后
 * 追踪view
 */
public class EventFlowEntity {
  private List<EventFlowForwardDetailEntity> viewEvents;

  public List<EventFlowForwardDetailEntity> getViewEvents() {
    return viewEvents;
  }

  public void setViewEvents(List<EventFlowForwardDetailEntity> viewEvents) {
    this.viewEvents = viewEvents;
  }
}
