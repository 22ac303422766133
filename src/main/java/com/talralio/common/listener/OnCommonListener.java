/*
 * Optional callbacks for loading state, completion, advertising, home tabs and banners, print
 * tests, paper and mileage data, membership, study books, children and family records, and app
 * configuration. Every method has an empty default, so an implementer overrides only what it
 * handles, and any other call does nothing. Unlike the device listeners, it does not extend
 * IListener, so the error, re-login and activity hooks are not reachable through this type.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.BindChildListBean;
import com.talralio.common.bean.ChildrenDetailBean;
import com.talralio.common.bean.CommonPapers;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.CustomBuyUrlBean;
import com.talralio.common.bean.FamilyCouponsBean;
import com.talralio.common.bean.FamilyDetailBean;
import com.talralio.common.bean.HomeAbIndexBean;
import com.talralio.common.bean.HomeTabTextBean;
import com.talralio.common.bean.InviteRewardBean;
import com.talralio.common.bean.LoginUpdateVersionBean;
import com.talralio.common.bean.MistakeClassesBean;
import com.talralio.common.bean.NewDeviceInfo;
import com.talralio.common.bean.PaperSearchParamsBean;
import com.talralio.common.bean.PrintAdvBean;
import com.talralio.common.bean.PrintProbeEntity;
import com.talralio.common.bean.PrintProblemBean;
import com.talralio.common.bean.PrintTestConfig;
import com.talralio.common.bean.SettingAdvBean;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.YouZanAuthToken;
import com.talralio.common.bean.ai.AIMisBooksBean;
import com.talralio.common.bean.ai.NewAiBooksBean;
import com.talralio.common.bean.ai.NewAiCourseBean;
import com.talralio.common.bean.aiStudy.AiStudyEntity;
import com.talralio.common.bean.c50.C50DeviceBindBean;
import com.talralio.common.bean.c50.C50SettingInfoBean;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.pc20.BookKnowledgeBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.pc20.MisBooksBean;
import com.talralio.common.bean.pc20.PC20AbilityDataBean;
import com.talralio.common.bean.plp.MyMileageDetailsBean;
import com.talralio.common.bean.plp.PlpPaperMileageDetailsBean;
import com.talralio.common.bean.plp.PlpPaperSizeBean;
import com.talralio.common.bean.plp.RechargeMileageCallBackBean;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.tools7.ActivityCentersBean;
import com.talralio.common.bean.tools7.AssociateApplyListBean;
import com.talralio.common.bean.tools7.HighlightBean;
import com.talralio.common.bean.web.BasicCustomerBean;

import java.util.List;

public interface OnCommonListener {

    /**
     * Overloads the String version below: onDisLoading() and onDisLoading("x") reach different
     * methods, so an implementer that overrides only one misses calls made to the other.
     */
    default void onDisLoading() {
    }

    default void onDisLoading(String msg) {
    }

    default void onShowLoading() {

    }

    /**
     * onTure and onSuccess below are separate no-argument hooks, so overriding one does not
     * respond to calls of the other.
     */
    default void onTure() {

    }

    default void onSuccess() {
    }

    default void onFinish() {
    }

    default void onReturnPrintAdvBean(PrintAdvBean printAdvBean) {

    }

    default void onReturnCommonBean(CommonReqBean commonReqBean) {

    }

    default void onBasicCustomerCallback(BasicCustomerBean basicCustomerBean, String msg) {
    }



    default void onConvertToPdf(String success) {
    }

    /**
     * The three probe callbacks each receive a list of their own entity type and fire
     * independently of one another.
     */
    default void onTemplateProbeCallback(List<TemplateProbeEntity> result) {
    }

    default void onPrintProbeCallback(List<PrintProbeEntity> result) {
    }

    default void onChatProbeCallback(List<MaterialInfoV2> result) {
    }

    default void onHomeTabSuccess(HomeTabTextBean textBean) {

    }














    default void onPrintTestRecordCallback(boolean isSuccess,  String msg) {
    }

    default void onGetPrintTestConfig(PrintTestConfig printTestConfig) {
    }
    default void onGetPlpPaperSize(List<PlpPaperSizeBean> list) {
    }

    default void onHome(){}

    /**
     * Overloaded by arity, like onDisLoading: onGetStatus(3, "msg") runs this method and
     * onGetStatus(3) runs the one below, each an independent empty default.
     */
    default void onGetStatus(int i,String msg) {
    }

    default void onGetStatus(int i) {

    }

    default void onCoupon(CommonReqBean commonReqBean) {

    }


    default void onGetProblem(List<PrintProblemBean> printProblemBeans){}

    default void onGetIdCardVerifyStatus(int type){}


    default void onGetCourseCommonBean(NewAiCourseBean commonBean){}




    /**
     * Page size arrives as ints and scale as a float; a call such as onGetRectInfo(800, 600, 2)
     * compiles because the int 2 widens to 2.0f.
     */
    default void onGetRectInfo(int pageWidth, int pageHeight, float matrixScale){}

    default void onGetWrongConfig(WrongConfigBean wrongConfigBean){}

    default void onGetStoreTvInfo(CommonReqBean storeTvInfoBean){}

    default void onGetShareUrl(String url){}
    default void onGoShop(){}
    default void onGetInviteRewardInfo(InviteRewardBean inviteRewardBean){}

    default void onGetPlpPaperDetails(int position,PlpPaperMileageDetailsBean mileageDetailsBean,String msg){}

    default void onGetRechargeStatus(RechargeMileageCallBackBean payInfo, int status){}



    default void onGetUserVipCallback(UserVipInfoBean userVipInfoBeam,String msg){}
    default void onGetYouZanAuthInfo(int code){}
    default void onHomeBannersCallback(BannerInfo bannerInfo){}
    default void onBuy(){}
    default void onCallBackToken(YouZanAuthToken youZanAuthToken){}

    default void onActivityCentersListCallback(List<ActivityCentersBean> activityCentersBeans,String s){}
    /**
     * Takes only the settings bean, unlike OnC50CommonListener.onGetC50SettingInfo, which also
     * takes a message first; they are different methods in different interfaces.
     */
    default void onGetC50SettingInfo(C50SettingInfoBean c50SettingInfoBean){}

    /**
     * Three adjacent ints (status, code, totalDay) are followed by a long endTime. Swapping the
     * ints still compiles, and an int passed for endTime widens to long, so callers must keep this
     * order.
     */
    default void onHardwareConnect4GainVipCallback(int status,int code ,int totalDay,long endTime,String msg){}

    default void onMisBooksBean(List<MisBooksBean> misBooksBeans){}
    default void onAIMisBooksBean(List<AIMisBooksBean> misBooksBeans){}
    default void onBookKnowledgeBean(List<BookKnowledgeBean> bookKnowledgeBeans){}


    default void onXue2Paper2PaperSearchParamsCallback(PaperSearchParamsBean paperSearchParamsBean,String msg){}

    default void onXue2Paper2PapersCallback(CommonPapers papers,String msg){}

    default void onGetAiPaperImg(String urls){}

    default void onGetAbilityData(PC20AbilityDataBean pc20AbilityDataBean,String msg){}

    default void onAiStudyIndexCallback(AiStudyEntity aiStudyEntity,String msg){}

    default void onGetNewAiBooksBean(NewAiBooksBean newAiBooksBean){}

    default void onMistakeClassesCallback(List<MistakeClassesBean> list, String s){

    }

    /**
     * Two ints, first and second, that differ only by position.
     */
    default void onGetA4BehaveBase(int first,int second){}

    default void onGetMyMileageDetails(MyMileageDetailsBean details){}



    default void onGetNewDeviceInfo(NewDeviceInfo newDeviceInfo){}

    default void onChildrenDetailCallback(ChildrenDetailBean childrenDetailBean,String msg){}

    default void onLoginUpdateVersionCallback(LoginUpdateVersionBean loginUpdateVersionBean,String msg){}

    /**
     * Uses the flag-and-message form that the apply, associate and highlight-record callbacks
     * below also use.
     */
    default void onFamilyReceiveCallback(boolean isReturn,String msg){

    }


    default void onC6DeviceNewBindCallback(C50DeviceBindBean c50DevicesBean, String msg) {

    }

    default void onPC20DeviceChildBean(DeviceChildInfoBean deviceChildInfoBeam){}
    default void onChildrenCreateCallback(boolean isReturn,int code,String msg){}
    default void onGetBuyPaperUrl(CustomBuyUrlBean customBuyUrlBean){}

    default void onChildrenApplyCallback(boolean isReturn,String msg){}
    default void onAssociateApplyProcessCallback(boolean isReturn,String msg){}
    /**
     * Fifteen positional parameters with runs of same-typed values, such as grade, classId, status
     * and useStatus as adjacent ints, so swapped arguments still compile. Callers and overrides
     * must follow this order exactly; birthday is a long.
     */
    default void onModifyChildrenDetailCallback(boolean isReturn,String nickName,String areaName,String address,
                                                int sex ,
                                                long birthday ,
                                                int grade ,
                                                int classId ,
                                                int status ,
                                                int useStatus ,
                                                String userImg ,
                                                String className,
                                                String schoolName ,
                                                String deviceId,
                                                String id){


    }
    default void onAssociateListInfo(AssociateApplyListBean associateApplyListBean){}

    default void onGetBindChildList(List<BindChildListBean> result){}
    /**
     * Takes a flag, an entity and a message in that order, while onFamilyCouponsCallback below
     * takes only an entity and a message.
     */
    default void onFamilyDetailCallback(boolean isReturn, FamilyDetailBean familyDetailBean,String msg){}
    default void onFamilyCouponsCallback(FamilyCouponsBean familyCouponsBean,String msg){}
    default void onHighlightRecordCallback(boolean isReturn,String msg){

    }

    default void onHighlightListCallback(List<HighlightBean> list, String msg){

    }

    default void onGetSettingAdvCallback(SettingAdvBean settingAdvBean,String msg){}
    default void onHomeAbIndexCallback(HomeAbIndexBean homeAbIndexBean,String msg){}
    /**
     * Reports a single boolean, with no message or entity.
     */
    default void onAppConfigLoaded(boolean success){}
}
