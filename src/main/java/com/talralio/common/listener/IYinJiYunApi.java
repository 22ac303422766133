/*
 * Optional callbacks for token, device list and details, binding, print job, upload, box status,
 * version, scan and preview results. Each has an empty default, so implementers override only the
 * ones they use. Depending on the operation, results arrive as entities, lists, booleans or
 * strings. IListener supplies the shared error and session hooks, and print failures have their
 * own onDocPrintCallbackError path beside the general onErrorCallback.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.ApkVersionDetectionEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.BoxDeviceStatusBean;
import com.talralio.common.bean.box.DocPrintEntity;
import com.talralio.common.bean.box.DocPrintNewEntity;
import com.talralio.common.bean.box.DocPrintStatusEntity;
import com.talralio.common.bean.box.DocScanEntity;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.bean.box.GetPrinteListEntity;
import com.talralio.common.bean.box.IdcardScanEntity;
import com.talralio.common.bean.box.OnGetBoxPG2StatusEntity;
import com.talralio.common.bean.box.OnGetBoxStatusEntity;
import com.talralio.common.bean.box.OriginFileUrlEntity;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.box.PrintPreviewEntity;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.box.UploadPictureEntity;

import java.util.List;

public interface IYinJiYunApi extends IListener {

    default void onGetTokenCallback(CredentialsEntity credentialsEntity) {
    }
    default void onGetDeviceListCallback(List<GetDeviceListEntity> result) {
    }

    /**
     * Takes the message first and the code second, which is the reverse of
     * IListener.onErrorCallBack(int, String). A swapped call fails to compile because the types
     * differ.
     */
    default void onGetDeviceDetailsCallback(String msg, int code, GetDeviceDetailsEntity getTokenEntity) {
    }


    default void onDefaultDeviceCallback(String msg) {
    }


    default void onModifyDeviceCallback(String msg) {
    }

    default void onUnbindDeviceCallback(String msg) {

    }

    default void onAllUnbindDeviceCallback(String msg) {

    }

    /**
     * The two int parameters, code and type, are separated by a String, so swapping them still
     * compiles; callers must keep the declared order.
     */
    default void onBindDeviceCallback(int code,String devName,int type,String s) {

    }

    default void onTransferManageCallback(String url){
    }

    default void onDocPrintStatusCallback(DocPrintStatusEntity result){
    }

    default void onDocPrintCallback(DocPrintEntity result){
    }

    default void onDocPrintCallbackError(String s) {
    }

    default void onDocPrintNewCallback(DocPrintNewEntity result){
    }

    default void onBindUserCallback(BindUserEntity bindUserEntity){}

    default void onGetPrinteListCallback(List<GetPrinteListEntity> result){
    }

    default void onOriginFileUrlCallback(OriginFileUrlEntity originFileUrlEntity){
    }
    default void onUploadDocCallback(UploadDocEntity uploadDocEntity){
    }
    default void onGetBoxStatusCallback(OnGetBoxStatusEntity getBoxStatusEntity){
    }

    default void onApkVersionDetectionCallback(ApkVersionDetectionEntity apkVersionDetectionEntity) {
    }

    default void onApkVersionUpgradeCallback(String s) {
    }

    default void onUploadPictureCallback(UploadPictureEntity uploadPictureEntity){
    }

    /**
     * Receives the same entity type as onDocPrintStatusCallback, but as a list.
     */
    default void onQueryPrintRecordsCallback(List<DocPrintStatusEntity> result){
    }

    /**
     * The callbacks taking only a boolean carry no message or entity alongside the flag.
     */
    default void onBulkQueryCallback(boolean success){
    }

    default void onIsSupportImgCallback(boolean supported){
    }

    default void onIdcardScanCallback(IdcardScanEntity idcardScanEntity) {
    }

    default void onDocScanCallback(DocScanEntity docScanEntity) {
    }

    default void onPrintPreviewCallback(PrintPreviewEntity printPreviewEntity){
    }

    default void onIsSupportNewIotCallback(boolean supported){
    }

    default void onGetBoxPg2StatusCallback(OnGetBoxPG2StatusEntity onGetBoxPG2StatusEntity){}
    /**
     * Receives a BoxDeviceStatusBean; the parameter name has no effect on callers or overrides,
     * only the type does.
     */
    default void onGetDeviceStatusCallback(BoxDeviceStatusBean onGetBoxPG2StatusEntity){}

    default void onPhotoXeroxCallback(PhotoXeroxEntity photoXeroxEntity){}

    /**
     * Has the same signature as IVocabularyCardApi.onErrorCallback, so a class implementing both
     * interfaces must override it to settle the two defaults.
     */
    default void onErrorCallback(String s){}

}
