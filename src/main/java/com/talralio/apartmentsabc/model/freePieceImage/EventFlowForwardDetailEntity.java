/*
 * Records one editing step on a view: the action and view type codes, position, size, content,
 * lock flag and transform values, plus style objects for text, time and shape stickers. Most state
 * comes in pairs, a current value and a last* value, so one record can carry both the state after
 * a step and the state before it. getUnDoActionType holds the only logic: it swaps codes 1 and 2
 * to give the reverse action and passes any other code through. Every other member reads or writes
 * one field as given.
 */
package com.talralio.apartmentsabc.model.freePieceImage;

public class EventFlowForwardDetailEntity {
  /**
   * An int code whose meaning is set by callers; it is 0 until set, and only 1 and 2 get special
   * handling, in getUnDoActionType.
   */
  private int actionType;
  private int id;
  private String imageUrl;
  private String path;
  private int width;
  private int height;
  /**
   * Position is kept as float, while width and height are whole ints.
   */
  private float x;
  private float y;
  private String textContext;
  /**
   * The m-prefixed fields are reached through getOldInfoDTO and getInfoDTO and their setters,
   * which drop the prefix.
   */
  private TemplateUrl.DataDTO.ContentDTO mOldInfoDTO;
  private TemplateUrl.ControlInfosDTO mInfoDTO;
  private boolean isLock;
  private String barcodeType;
  private String barcodeFontSize;
  /**
   * Stored by reference: the setter keeps the caller's array and the getter hands it back, so
   * writing into either array changes this record.
   */
  private float[] matrixValue;
  private int actionViewType;
  private TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo;
  private TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textOldInfo;
  private TimeStickerInfoEntity timeInfo;
  private ShapeStickerInfoEntity shapeInfo;
  /**
   * The last* fields mirror the current fields above one for one; keep the types of each pair
   * matched when adding a field.
   */
  private TemplateUrl.ControlInfosDTO lastInfoDTO;
  private TemplateUrl.DataDTO.ContentDTO lastOldInfoDTO;
  private ShapeStickerInfoEntity lastShapeInfo;
  private TemplateUrl.ControlInfosDTO.TextInfoDTO lastTextInfo;
  private TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO lastTextOldInfo;
  private TimeStickerInfoEntity lastTimeInfo;
  private float[] lastMatrixValue;

  public int getActionType() {
    return actionType;
  }

  public int getActionViewType() {
    return actionViewType;
  }

  public String getBarcodeFontSize() {
    return barcodeFontSize;
  }

  public String getBarcodeType() {
    return barcodeType;
  }

  public int getHeight() {
    return height;
  }

  public int getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public TemplateUrl.ControlInfosDTO getInfoDTO() {
    return mInfoDTO;
  }

  public TemplateUrl.ControlInfosDTO getLastInfoDTO() {
    return lastInfoDTO;
  }

  public float[] getLastMatrixValue() {
    return lastMatrixValue;
  }

  public TemplateUrl.DataDTO.ContentDTO getLastOldInfoDTO() {
    return lastOldInfoDTO;
  }

  public ShapeStickerInfoEntity getLastShapeInfo() {
    return lastShapeInfo;
  }

  public TemplateUrl.ControlInfosDTO.TextInfoDTO getLastTextInfo() {
    return lastTextInfo;
  }

  public TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO getLastTextOldInfo() {
    return lastTextOldInfo;
  }

  public TimeStickerInfoEntity getLastTimeInfo() {
    return lastTimeInfo;
  }

  public float[] getMatrixValue() {
    return matrixValue;
  }

  public TemplateUrl.DataDTO.ContentDTO getOldInfoDTO() {
    return mOldInfoDTO;
  }

  public String getPath() {
    return path;
  }

  public ShapeStickerInfoEntity getShapeInfo() {
    return shapeInfo;
  }

  public String getTextContext() {
    return textContext;
  }

  public TemplateUrl.ControlInfosDTO.TextInfoDTO getTextInfo() {
    return textInfo;
  }

  public TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO getTextOldInfo() {
    return textOldInfo;
  }

  public TimeStickerInfoEntity getTimeInfo() {
    return timeInfo;
  }

  /**
   * Gives the code of the opposite action: actionType 1 returns 2, actionType 2 returns 1, and any
   * other value, such as 0 or 3, is returned unchanged.
   */
  public int getUnDoActionType() {//反向
    if (actionType == 1) {
      return 2;
    } else if (actionType == 2) {
      return 1;
    }
    // Codes other than 1 and 2 have no reverse mapping here, so callers get the same code back.
    return actionType;
  }

  public int getWidth() {
    return width;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public boolean isLock() {
    return isLock;
  }

  public void setActionType(int actionType) {
    this.actionType = actionType;
  }

  public void setActionViewType(int actionViewType) {
    this.actionViewType = actionViewType;
  }

  public void setBarcodeFontSize(String barcodeFontSize) {
    this.barcodeFontSize = barcodeFontSize;
  }

  public void setBarcodeType(String barcodeType) {
    this.barcodeType = barcodeType;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setInfoDTO(TemplateUrl.ControlInfosDTO infoDTO) {
    this.mInfoDTO = infoDTO;
  }

  public void setLastInfoDTO(TemplateUrl.ControlInfosDTO lastInfoDTO) {
    this.lastInfoDTO = lastInfoDTO;
  }

  /**
   * Like matrixValue, this array is kept by reference and not copied.
   */
  public void setLastMatrixValue(float[] lastMatrixValue) {
    this.lastMatrixValue = lastMatrixValue;
  }

  public void setLastOldInfoDTO(TemplateUrl.DataDTO.ContentDTO lastOldInfoDTO) {
    this.lastOldInfoDTO = lastOldInfoDTO;
  }

  public void setLastShapeInfo(ShapeStickerInfoEntity lastShapeInfo) {
    this.lastShapeInfo = lastShapeInfo;
  }

  public void setLastTextInfo(TemplateUrl.ControlInfosDTO.TextInfoDTO lastTextInfo) {
    this.lastTextInfo = lastTextInfo;
  }

  public void setLastTextOldInfo(TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO lastTextOldInfo) {
    this.lastTextOldInfo = lastTextOldInfo;
  }

  public void setLastTimeInfo(TimeStickerInfoEntity lastTimeInfo) {
    this.lastTimeInfo = lastTimeInfo;
  }

  /**
   * Writes the isLock field; isLock() and setLock() are the pair that read and write the flag,
   * which is false until set.
   */
  public void setLock(boolean lock) {
    isLock = lock;
  }

  public void setMatrixValue(float[] matrixValue) {
    this.matrixValue = matrixValue;
  }

  public void setOldInfoDTO(TemplateUrl.DataDTO.ContentDTO oldInfoDTO) {
    this.mOldInfoDTO = oldInfoDTO;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setShapeInfo(ShapeStickerInfoEntity shapeInfo) {
    this.shapeInfo = shapeInfo;
  }

  public void setTextContext(String textContext) {
    this.textContext = textContext;
  }

  public void setTextInfo(TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo) {
    this.textInfo = textInfo;
  }

  public void setTextOldInfo(TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO textOldInfo) {
    this.textOldInfo = textOldInfo;
  }

  public void setTimeInfo(TimeStickerInfoEntity timeInfo) {
    this.timeInfo = timeInfo;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setX(float x) {
    this.x = x;
  }

  public void setY(float y) {
    this.y = y;
  }
}
