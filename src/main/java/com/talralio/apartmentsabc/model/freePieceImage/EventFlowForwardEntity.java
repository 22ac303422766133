/*
 * Pairs an id with two detail records, newChange and lastChange, each stored and returned as
 * given, with no check that both are set or that they share this id.
 */
package com.talralio.apartmentsabc.model.freePieceImage;

public class EventFlowForwardEntity {
  private int id;
  private EventFlowForwardDetailEntity newChange;
  private EventFlowForwardDetailEntity lastChange;

  public int getId() {
    return id;
  }

  public EventFlowForwardDetailEntity getLastChange() {
    return lastChange;
  }

  public EventFlowForwardDetailEntity getNewChange() {
    return newChange;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLastChange(EventFlowForwardDetailEntity lastChange) {
    this.lastChange = lastChange;
  }

  public void setNewChange(EventFlowForwardDetailEntity newChange) {
    this.newChange = newChange;
  }
}
