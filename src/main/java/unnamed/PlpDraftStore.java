/*
 * Stores label drafts in a LitePal database as three kinds of rows: a draft row
 * (GetUserPlpLabelBean), its content rows (PlpContentBean) and a style row (PlpStyleBean) per
 * content. The rows are tied together by printTime, not by foreign ids, and a style is tied to its
 * content by the pair printTime and text. findDraftById assembles a full draft from those rows,
 * and the paged queries and findDraftByEntity fetch bare draft rows and rebuild each through it.
 * saveDraft looks up an existing draft through findDraftByEntity, then updates it or inserts a new
 * one at the current time, and mirrors the bean into preferences under KEY_NAME_PLP_PRINT_ENTITY.
 * Most database exceptions are caught and printed, so callers get empty, null, zero or blank
 * results in their place.
 */
package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.views.main.fragment.plp.bean.EditorBean;
import com.talralio.common.bean.plp.GetUserPlpLabelBean;
import com.talralio.common.bean.plp.PlpContentBean;
import com.talralio.common.bean.plp.PlpPrintCommonEntity;
import com.talralio.common.bean.plp.PlpStyleBean;
import com.talralio.common.bean.plp.TemplateDetailsBean;
import com.talralio.common.bean.plp.TemplateListBean;
import com.talralio.common.sp.SPKey;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PlpDraftStore {
    /**
     * Created lazily by getInstance; the store keeps no other state, so everything it manages
     * lives in the database and in preferences.
     */
    public static PlpDraftStore instance = null;

    private PlpDraftStore(){}
    /**
     * Synchronized, so two threads making the first call still end up sharing one instance.
     */
    public static synchronized PlpDraftStore getInstance() {
        if (instance == null) {
            instance = new PlpDraftStore();
        }
        return instance;
    }

    /**
     * 删除段落内容
     * @param printTime 打印时间
     */
    public final void deleteContentByPrintTime(long printTime) {
        // Stays 0 when deleteAll throws, so the log line cannot tell a failure from a printTime
        // that has no rows.
        int deleteTemplatePlpById = 0;
        try {
            // Removes every content row with this printTime, since content rows carry no draft id
            // of their own.
            deleteTemplatePlpById = LitePal.deleteAll(PlpContentBean.class, "printTime=?",  String.valueOf(printTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.d("deleteById: deleteTemplatePlpById = " + deleteTemplatePlpById);
    }

    /**
     * 删除文本样式
     * @param printTime 打印时间
     * @param text 文本内容
     */
    public final void deleteStyleByPrintTimeAndText(long printTime, String text) {
        int deleteTemplatePlpById = 0;
        try {
            // Matches on the same printTime and text pair that findStyleByPrintTimeAndText uses,
            // so only the style linked to that content text is removed.
            deleteTemplatePlpById = LitePal.deleteAll(PlpStyleBean.class, "printTime=? and text=?",  String.valueOf(printTime),  text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.d("deleteById: deleteTemplatePlpById = " + deleteTemplatePlpById);
    }

    /**
     * 删除草稿
     * @param id 草稿id
     */
    public void deleteUserPlpLabelById(String id) {
        // Child rows are found first because they are reached only through the draft's printTime,
        // which can no longer be read once the draft row is deleted.
        int deleteUserPlpById = 0;
        try {
            // findDraftByIdString parses the id with Long.valueOf; a null or non-numeric id throws
            // NumberFormatException, which the catch below takes, so nothing is deleted and the
            // log shows 0.
            GetUserPlpLabelBean getUserPlpLabelBean = findDraftByIdString(id);
            if (getUserPlpLabelBean != null) {
                long printTime = getUserPlpLabelBean.getPrintTime();
                List<PlpContentBean> dataList = findContentsByPrintTime(printTime);
                // With no content rows no style is deleted either, because style keys come only
                // from content texts; the draft row is still removed below.
                if (dataList != null && dataList.size() > 0) {
                    // Styles whose text matches each content row are deleted here.
                    // Styles are removed before contents because the text key is read from a
                    // content row.
                    for (PlpContentBean plpContentBean : dataList) {
                        deleteStyleByPrintTimeAndText(printTime, plpContentBean.getText());
                    }
                    deleteContentByPrintTime(printTime);
                }
            }
            // An id with no stored draft reaches here with a null bean and deletes nothing.
            deleteUserPlpById = LitePal.deleteAll(GetUserPlpLabelBean.class, "id=?",  String.valueOf(id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger2.d("deleteById: deleteUserPlpById = " + deleteUserPlpById);
    }

    /**
     * 查询草稿
     * @param page  页码
     * @param startTime  查询范围开始时间
     * @param endTime  查询范围结束时间
     * @param timeOrderType  升降排序 desc asc
     * @return 草稿列表
     */
    public List<GetUserPlpLabelBean> findDraftsInRange(int page, String startTime, String endTime, String timeOrderType) {
        // Pages hold 10 drafts and page is zero-based: page 2 gives offset 20, the 21st to 30th
        // rows in printTime order. startTime and endTime are bound as strings and both bounds are
        // inclusive. timeOrderType is appended verbatim after "printTime " in the order clause, as
        // the javadoc's desc and asc values expect. A failing query leaves the list empty, never
        // null.
        List<GetUserPlpLabelBean> list = new ArrayList<>();
        try {
            /**
             * 草稿列表
             */
            list.addAll(
                    LitePal.order("printTime " + timeOrderType)
                            .where("printTime>=? and printTime<=?",
                                    startTime,
                                    endTime)
                            .limit(10).offset(page * 10).find(GetUserPlpLabelBean.class));
            Logger2.d("findGetUserPlpLabelDraftDataAll: list = " + list);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each bare row is swapped for findDraftById's result so the returned drafts carry
        // contents with styles, keeping the page order; this costs one draft query, one content
        // query and one style query per content for every row.
        if (list.size() > 0) {
            List<GetUserPlpLabelBean> newList = new ArrayList<>();
            for (GetUserPlpLabelBean bean : list) {
                newList.add(findDraftById(bean.getId()));
            }
            list.clear();
            list.addAll(newList);
        }
        Logger2.d("findDraftDataAll: list = " + list);
        return list;
    }

    /**
     * 查询草稿
     * @param page 页码
     * @param timeOrderType  升降排序 desc asc
     * @return 草稿列表
     */
    public List<GetUserPlpLabelBean> findDraftsWithThumb(int page, String timeOrderType) {
        // Same paging and rebuild as findDraftsInRange, but drafts are picked by thumb_uri
        // differing from the empty string instead of by time; in SQL a NULL thumb_uri also fails
        // the != test, so drafts without a thumbnail value are left out too.
        List<GetUserPlpLabelBean> list = new ArrayList<>();
        try {
            /**
             * 草稿列表
             */
            list.addAll(
                    LitePal.order("printTime " + timeOrderType)
                            .where("thumb_uri!=?",  "")
                            .limit(10).offset(page * 10).find(GetUserPlpLabelBean.class));
            Logger2.d("findGetUserPlpLabelDraftDataAll: list = " + list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() > 0) {
            List<GetUserPlpLabelBean> newList = new ArrayList<>();
            for (GetUserPlpLabelBean bean : list) {
                newList.add(findDraftById(bean.getId()));
            }
            list.clear();
            list.addAll(newList);
        }
        Logger2.d("findDraftDataAll: list = " + list);
        return list;
    }

    /**
     * 根据id获取草稿
     * @param id 草稿id
     * @return 单个草稿
     */
    public GetUserPlpLabelBean findDraftById(long id) {
        // Returns null when no row has this id, and a fresh blank bean when a query here throws,
        // so callers need to handle both.
        GetUserPlpLabelBean dataBean;
        try {
            /**
             * 草稿id
             */
            dataBean = LitePal.order("printTime desc")
                    .where("id=?", String.valueOf(id))
                    .findFirst(GetUserPlpLabelBean.class);

            if (dataBean != null) {
                long printTime = dataBean.getPrintTime();

                // Contents are linked to the draft only through printTime, so the draft's
                // printTime must equal the one stamped on its rows when they were saved.
                List<PlpContentBean> dataList = findContentsByPrintTime(printTime);
                if (dataList != null && dataList.size() > 0) {
                    for (PlpContentBean contentBean : dataList) {
                        // findStyleByPrintTimeAndText takes the first match, so contents with
                        // identical text in one draft all get the same style row; a content with
                        // no matching style gets a null style.
                        contentBean.setStyle(findStyleByPrintTimeAndText(printTime, contentBean.getText()));
                    }
                }

                dataBean.setContent(dataList);
            }
        } catch (Exception e) {
            dataBean = new GetUserPlpLabelBean();
            e.printStackTrace();
        }
        return dataBean;
    }

    /**
     * 根据id获取草稿
     * @param id 草稿id
     * @return 单个草稿
     */
    public final GetUserPlpLabelBean findDraftByIdString(String id) {
        GetUserPlpLabelBean dataBean;
        // Long.valueOf is outside any try here, so a null or non-numeric id throws
        // NumberFormatException to the caller.
        dataBean = findDraftById(Long.valueOf(id));
        return dataBean;
    }

    /**
     * 根据打印时间获取草稿
     * @param obj 草稿实体类
     * @return 单个草稿
     */
    public final GetUserPlpLabelBean findDraftByEntity(PlpPrintCommonEntity obj) {
        // The draft is found by printTime alone, and only EditorBean, GetUserPlpLabelBean and
        // TemplateListBean supply one; for any other type, TemplateDetailsBean included, printTime
        // stays the empty string and the query runs with that value. If the query throws, the
        // blank bean made here is kept.
        GetUserPlpLabelBean dataBean = new GetUserPlpLabelBean();
        try {
            String printTime = "";
            if (obj instanceof EditorBean) {
                EditorBean editorBean = (EditorBean) obj;
                printTime = String.valueOf(editorBean.getPrintTime());
                Logger2.d("findEditorDraftDataAll: printTime = " + printTime);
            } else if (obj instanceof GetUserPlpLabelBean) {
                GetUserPlpLabelBean getUserPlpLabelBean = (GetUserPlpLabelBean) obj;
                printTime = String.valueOf(getUserPlpLabelBean.getPrintTime());
                Logger2.d("findGetUserPlpLabelDraftDataAll: printTime = " + printTime);
            } else if (obj instanceof TemplateListBean) {
                TemplateListBean templateListBean = (TemplateListBean) obj;
                printTime = String.valueOf(templateListBean.getPrintTime());
                Logger2.d("findTemplateListDraftDataAll: printTime = " + printTime);
            }

            /**
             * 草稿
             */
            dataBean = LitePal.order("printTime desc")
                    .where("printTime=?", printTime)
                    .findFirst(GetUserPlpLabelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // findFirst gives null when no row matches, and a blank bean is returned instead;
        // saveDraft treats a result without a non-zero id as no existing draft and inserts.
        if (dataBean == null) {
            dataBean = new GetUserPlpLabelBean();
        } else {
            // The bare row is rebuilt through findDraftById so the returned draft carries its
            // contents and styles, which saveDraft's update branches iterate.
            dataBean = findDraftById(dataBean.getId());
        }
        return dataBean;
    }

    /**
     * 文本内容
     * @param printTime 时间
     * @return 文本内容列表
     */
    public final List<PlpContentBean> findContentsByPrintTime(long printTime) {
        // Every returned row shares this printTime, so the descending order does not rank them; a
        // query failure returns an empty list.
        List<PlpContentBean> list;
        try {
            /**
             * 文本内容
             */
            list = LitePal.order("printTime desc")
                    .where("printTime=?", String.valueOf(printTime))
                    .find(PlpContentBean.class);
        } catch (Exception e) {
            list = new ArrayList<>();
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 文本样式
     * @param printTime 时间
     * @param text 文本内容
     * @return 文本私有样式
     */
    public final PlpStyleBean findStyleByPrintTimeAndText(long printTime, String text) {
        // Returns null when no style has this printTime and text, and a blank PlpStyleBean when
        // the query throws.
        PlpStyleBean styles = null;
        try {
            /**
             * 文本样式
             */
            styles = LitePal.order("printTime desc")
                    .where("printTime=? and text=?", String.valueOf(printTime), text)
                    .findFirst(PlpStyleBean.class);
        } catch (Exception e) {
            styles = new PlpStyleBean();
            e.printStackTrace();
        }
        return styles;
    }

    /**
     * 保存草稿
     * @param ctx 上下文
     * @param obj 草稿实体类
     * @return true:保存成功true, 保存失败:false
     */
    public boolean saveDraft(Context ctx, PlpPrintCommonEntity obj) {
        // findDraftByEntity matches by the entity's printTime; a result with a non-zero id takes
        // the update path below, otherwise a new draft row is inserted.
        GetUserPlpLabelBean dataBean = findDraftByEntity(obj);
        // One timestamp is shared by the draft and the child rows written in this call; because
        // rows are linked by printTime, sharing the value is what keeps them joinable by
        // findDraftById. A save therefore gives the draft a new printTime.
        long currentTime = System.currentTimeMillis();
        /**
         * 1、保存草稿标识。
         */
        boolean success = false;
        long updateById = 0;
        // A null or blank result from findDraftByEntity falls through to the insert path.
        if (dataBean != null && 0 != dataBean.getId()) {
            /**
             * 已经有草稿情况
             */
            if (obj instanceof EditorBean) {
                /**
                 * 草稿内容
                 */
                EditorBean editorBean = (EditorBean) obj;
                {
                    // The user id comes from UserManager rather than from the editor, and the
                    // image and thumbnail are read from imgsList at index 0 and 1, so the list is
                    // expected to hold at least two entries.
                    dataBean.setUser_id(UserManager.getInstance().getUserId());
                    /**
                     * 草稿图片
                     */
                    dataBean.setImage_uri(editorBean.getImgsList().get(0));
                    /**
                     * 草稿缩略图
                     */
                    dataBean.setThumb_uri(editorBean.getImgsList().get(1));
                    /**
                     * 草稿打印时间
                     */
                    dataBean.setPrintTime(currentTime);
                    /**
                     * 草稿第一次保存时间
                     */
                    dataBean.setFirstSaveTime(editorBean.getFirstSaveTime());
                    /**
                     * 草稿标签宽度是否改变
                     */
                    dataBean.setChangeLabelLength(editorBean.isChangeLabelLength());
                    /**
                     * 草稿标签宽度
                     */
                    dataBean.setLabelWidth(editorBean.getLabelWidth());
                    /**
                     * 草稿标签标签对齐
                     */
                    dataBean.setLabelAlign(editorBean.getLabelAlign());

                    dataBean.setBorderid(editorBean.getBorderid());
                    dataBean.setCodeSize(editorBean.getCodeSize());
                    dataBean.setEmjoMax(editorBean.getEmjoMax());
                    dataBean.setMaxFontSize(editorBean.getMaxFontSize());
                    dataBean.setErweimaValue(editorBean.getErweimaValue());
                    dataBean.setCodeValue(editorBean.getCodeValue());
                    dataBean.setBorderleftimg(editorBean.getBorderleftimg());
                    dataBean.setBorderrightimg(editorBean.getBorderrightimg());
                    dataBean.setBrderrepeatimg(editorBean.getBrderrepeatimg());
                    dataBean.setBorderleft(editorBean.getBorderleft());
                    dataBean.setBorderright(editorBean.getBorderright());
                    dataBean.setBordertop(editorBean.getBordertop());
                    dataBean.setBorderbottom(editorBean.getBorderbottom());
                    dataBean.setBackId(editorBean.getBackId());
                    dataBean.setRotate(editorBean.isRotate());

                    // Contents are rebuilt from the editor, not updated: each editor paragraph
                    // becomes a new content row and a new style row, both stamped with currentTime
                    // so they join the draft's new printTime.
                    List<PlpContentBean> newDataBeanList = new ArrayList<>();
                    for (EditorBean.ContentBean contentBean : editorBean.getContent()) {
                        PlpContentBean plpContentBean = new PlpContentBean();
                        /**
                         * 草稿段落打印时间
                         */
                        plpContentBean.setPrintTime(currentTime);
                        /**
                         * 草稿段落宽度
                         */
                        plpContentBean.setWidth(contentBean.getWidth());
                        /**
                         * 草稿文本内容
                         */
                        plpContentBean.setText(contentBean.getText());
                        /**
                         * 草稿类型
                         */
                        plpContentBean.setType(contentBean.getType());
                        /**
                         * 草稿图片
                         */
                        plpContentBean.setImg(contentBean.getImg());
                        /**
                         * 草稿缩略图
                         */
                        plpContentBean.setIcon_uri(contentBean.getIcon_uri());
                        /**
                         * 草稿链接
                         */
                        plpContentBean.setUrl(contentBean.getUrl());

                        plpContentBean.setEmjoSize(contentBean.getEmjoSize());
                        plpContentBean.setEmjoId(contentBean.getEmjoId());
                        plpContentBean.setCodeValue(contentBean.getCodeValue());
                        plpContentBean.setCodeTest(contentBean.getCodeTest());
                        plpContentBean.setCodeName(contentBean.getCodeName());
                        plpContentBean.setTime(contentBean.getTime());
                        plpContentBean.setErweimaValue(contentBean.getErweimaValue());


                        /**
                         * 段落样式实例对象
                         */
                        PlpStyleBean plpStyleBean = new PlpStyleBean();
                        /**
                         * 私有样式
                         */
                        EditorBean.ContentBean.StyleBean styleBean = contentBean.getStyle();
                        // A paragraph without a style gets a default StyleBean, so every saved
                        // content still has a style row carrying its text.
                        if (null == styleBean) {
                            styleBean = new EditorBean.ContentBean.StyleBean();
                        }
                        plpStyleBean.setPrintTime(currentTime);
                        {
                            /**
                             * 草稿是否加粗
                             */
                            plpStyleBean.setBold(styleBean.isBold());
                            /**
                             * 草稿是否斜体
                             */
                            plpStyleBean.setItalic(styleBean.isItalic());

                            plpStyleBean.setDecration(styleBean.isDecration());
                            /**
                             * 草稿文本对齐方式
                             */
                            plpStyleBean.setTextAlign(styleBean.getTextAlign());
                            /**
                             * 草稿文本字体大小
                             */
                            plpStyleBean.setFontSize(styleBean.getFontSize());
                            /**
                             * 草稿文本字体
                             */
                            plpStyleBean.setFontId(styleBean.getFontId());
                            /**
                             * 草稿文本字体
                             */
                            plpStyleBean.setFontUrl(styleBean.getFontUrl());
                        }
                        // Copying the content's text makes the style findable by the printTime and
                        // text pair; for example a paragraph "Hi" saved at time T is reloaded with
                        // the style where printTime is T and text is "Hi".
                        plpStyleBean.setText(plpContentBean.getText());
                        plpStyleBean.save();

                        plpContentBean.setStyle(plpStyleBean);
                        newDataBeanList.add(plpContentBean);
                    }
                    // Not wrapped in a try here, unlike the insert path, so a failing saveAll
                    // leaves saveDraft by exception before the draft update runs.
                    LitePal.saveAll(newDataBeanList);
                    dataBean.setContent(newDataBeanList);
                    dataBean.setTemp("1");
                    dataBean.setImgsList(editorBean.getImgsList());

                    // This replaces the "1" set above, so an updated editor draft ends with temp
                    // "2" while a newly inserted one keeps "1".
                    dataBean.setTemp("2");
                }

                SPKey key;
                // The key is first set to null and then to the bean; this happens before
                // dataBean.update at the end, so preferences hold the bean whether or not that
                // update changes a row.
                PreferenceStore.putObject(ctx, (key = SPKey.KEY_NAME_PLP_PRINT_ENTITY).getKey(), null);
                PreferenceStore.putObject(ctx, key.getKey(), dataBean);

                // The draft's own id is the target of the update at the end; it stays 0 when obj
                // is none of the four handled types.
                updateById = dataBean.getId();
            } else if (obj instanceof GetUserPlpLabelBean) {
                // Only label id, user id, image and thumbnail come from obj; the content is the
                // stored draft's, as loaded by findDraftByEntity.
                GetUserPlpLabelBean newDataBean = (GetUserPlpLabelBean) obj;
                {
                    dataBean.setLabel_id(newDataBean.getLabel_id());
                    dataBean.setUser_id(newDataBean.getUser_id());
                    /**
                     * 草稿图片
                     */
                    dataBean.setImage_uri(newDataBean.getImage_uri());
                    /**
                     * 草稿缩略图
                     */
                    dataBean.setThumb_uri(newDataBean.getThumb_uri());
                    /**
                     * 草稿打印时间
                     */
                    dataBean.setPrintTime(currentTime);

                    /**
                     * 草稿内容
                     */
                    List<PlpContentBean> newDataBeanList = dataBean.getContent();
                    for (PlpContentBean plpContentBean : newDataBeanList) {
                        /**
                         * 私有样式
                         */
                        PlpStyleBean styleBean = plpContentBean.getStyle();
                        // Style and content are re-stamped with currentTime and updated by their
                        // ids, so they stay linked to the draft's new printTime.
                        styleBean.setPrintTime(currentTime);
                        plpContentBean.setPrintTime(currentTime);
                        styleBean.update(styleBean.getId());
                        plpContentBean.setStyle(styleBean);
                        plpContentBean.update(plpContentBean.getId());
                    }
                    dataBean.setContent(newDataBeanList);
                }

                SPKey key;
                PreferenceStore.putObject(ctx, (key = SPKey.KEY_NAME_PLP_PRINT_ENTITY).getKey(), null);
                PreferenceStore.putObject(ctx, key.getKey(), dataBean);

                updateById = dataBean.getId();
            } else if (obj instanceof TemplateListBean) {
                TemplateListBean newDataBean = (TemplateListBean) obj;
                {
                    // Here the label id is the template's own id, whereas inserting a draft from a
                    // TemplateListBean takes its getLabel_id value.
                    dataBean.setLabel_id(newDataBean.getId());
                    dataBean.setUser_id(newDataBean.getUser_id());
                    /**
                     * 草稿图片
                     */
                    dataBean.setImage_uri(newDataBean.getPrint_image());
                    /**
                     * 草稿缩略图
                     */
                    dataBean.setThumb_uri(newDataBean.getThumb_uri());
                    /**
                     * 草稿打印时间
                     */
                    dataBean.setPrintTime(currentTime);

                    /**
                     * 草稿内容
                     */
                    List<PlpContentBean> newDataBeanList = dataBean.getContent();
                    // Same re-stamping as for a GetUserPlpLabelBean, so the stored contents and
                    // styles follow the draft to currentTime.
                    for (PlpContentBean plpContentBean : newDataBeanList) {
                        /**
                         * 私有样式
                         */
                        PlpStyleBean styleBean = plpContentBean.getStyle();
                        styleBean.setPrintTime(currentTime);
                        styleBean.update(styleBean.getId());
                        plpContentBean.setStyle(styleBean);
                        plpContentBean.setPrintTime(currentTime);
                        plpContentBean.update(plpContentBean.getId());
                    }
                    dataBean.setContent(newDataBeanList);
                }

                SPKey key;
                PreferenceStore.putObject(ctx, (key = SPKey.KEY_NAME_PLP_PRINT_ENTITY).getKey(), null);
                PreferenceStore.putObject(ctx, key.getKey(), dataBean);

                updateById = dataBean.getId();
            } else if (obj instanceof TemplateDetailsBean) {
                TemplateDetailsBean newDataBean = (TemplateDetailsBean) obj;
                {
                    // As with TemplateListBean, the label id is the template's own id and the
                    // content is the stored draft's.
                    dataBean.setLabel_id(newDataBean.getId());
                    dataBean.setUser_id(newDataBean.getUser_id());
                    /**
                     * 草稿图片
                     */
                    dataBean.setImage_uri(newDataBean.getPrint_image());
                    /**
                     * 草稿缩略图
                     */
                    dataBean.setThumb_uri(newDataBean.getThumb_uri());
                    /**
                     * 草稿打印时间
                     */
                    dataBean.setPrintTime(currentTime);

                    /**
                     * 草稿内容
                     */
                    List<PlpContentBean> newDataBeanList = dataBean.getContent();
                    for (PlpContentBean plpContentBean : newDataBeanList) {
                        /**
                         * 私有样式
                         */
                        PlpStyleBean styleBean = plpContentBean.getStyle();
                        styleBean.setPrintTime(currentTime);
                        styleBean.update(styleBean.getId());
                        plpContentBean.setStyle(styleBean);
                        plpContentBean.update(plpContentBean.getId());
                    }
                    dataBean.setContent(newDataBeanList);
                }

                SPKey key;
                PreferenceStore.putObject(ctx, (key = SPKey.KEY_NAME_PLP_PRINT_ENTITY).getKey(), null);
                PreferenceStore.putObject(ctx, key.getKey(), dataBean);

                updateById = dataBean.getId();
            }
            // LitePal's update(id) returns the number of rows changed, so success means the draft
            // row with updateById was written.
            success = 0 < dataBean.update(updateById);
        } else {
            // No matching draft: a fresh row is built from obj and saved; its id is known only
            // after save, so the stored draft is re-read by its new printTime.
            GetUserPlpLabelBean newDataBean = new GetUserPlpLabelBean();
            if (obj instanceof EditorBean) {
                EditorBean editorBean = (EditorBean) obj;
                {
                    // As in the update path, the user id comes from UserManager and imgsList must
                    // supply index 0 and 1.
                    newDataBean.setUser_id(UserManager.getInstance().getUserId());
                    /**
                     * 草稿图片
                     */
                    newDataBean.setImage_uri(editorBean.getImgsList().get(0));
                    /**
                     * 草稿缩略图
                     */
                    newDataBean.setThumb_uri(editorBean.getImgsList().get(1));
                    /**
                     * 草稿打印时间
                     */
                    newDataBean.setPrintTime(currentTime);
                    /**
                     * 草稿第一次保存时间
                     */
                    newDataBean.setFirstSaveTime(editorBean.getFirstSaveTime());
                    /**
                     * 草稿标签宽度是否改变
                     */
                    newDataBean.setChangeLabelLength(editorBean.isChangeLabelLength());
                    /**
                     * 草稿标签宽度
                     */
                    newDataBean.setLabelWidth(editorBean.getLabelWidth());
                    /**
                     * 草稿标签标签对齐
                     */
                    newDataBean.setLabelAlign(editorBean.getLabelAlign());

                    newDataBean.setBorderid(editorBean.getBorderid());
                    newDataBean.setCodeSize(editorBean.getCodeSize());
                    newDataBean.setEmjoMax(editorBean.getEmjoMax());
                    newDataBean.setMaxFontSize(editorBean.getMaxFontSize());
                    newDataBean.setErweimaValue(editorBean.getErweimaValue());
                    newDataBean.setCodeValue(editorBean.getCodeValue());
                    newDataBean.setBorderleftimg(editorBean.getBorderleftimg());
                    newDataBean.setBorderrightimg(editorBean.getBorderrightimg());
                    newDataBean.setBrderrepeatimg(editorBean.getBrderrepeatimg());
                    newDataBean.setBorderleft(editorBean.getBorderleft());
                    newDataBean.setBorderright(editorBean.getBorderright());
                    newDataBean.setBordertop(editorBean.getBordertop());
                    newDataBean.setBorderbottom(editorBean.getBorderbottom());
                    newDataBean.setBackId(editorBean.getBackId());
                    newDataBean.setRotate(editorBean.isRotate());

                    // Each paragraph becomes a new content row and style row at currentTime, just
                    // as in the update path.
                    List<PlpContentBean> newDataBeanList = new ArrayList<>();
                    for (EditorBean.ContentBean contentBean : editorBean.getContent()) {
                        PlpContentBean plpContentBean = new PlpContentBean();
                        /**
                         * 草稿段落打印时间
                         */
                        plpContentBean.setPrintTime(currentTime);
                        /**
                         * 草稿段落宽度
                         */
                        plpContentBean.setWidth(contentBean.getWidth());
                        /**
                         * 草稿文本内容
                         */
                        plpContentBean.setText(contentBean.getText());
                        /**
                         * 草稿类型
                         */
                        plpContentBean.setType(contentBean.getType());
                        /**
                         * 草稿图片
                         */
                        plpContentBean.setImg(contentBean.getImg());
                        /**
                         * 草稿缩略图
                         */
                        plpContentBean.setIcon_uri(contentBean.getIcon_uri());
                        /**
                         * 草稿链接
                         */
                        plpContentBean.setUrl(contentBean.getUrl());

                        plpContentBean.setEmjoSize(contentBean.getEmjoSize());
                        plpContentBean.setEmjoId(contentBean.getEmjoId());
                        plpContentBean.setCodeValue(contentBean.getCodeValue());
                        plpContentBean.setCodeTest(contentBean.getCodeTest());
                        plpContentBean.setCodeName(contentBean.getCodeName());
                        plpContentBean.setTime(contentBean.getTime());
                        plpContentBean.setErweimaValue(contentBean.getErweimaValue());

                        /**
                         * 段落样式实例对象
                         */
                        PlpStyleBean plpStyleBean = new PlpStyleBean();
                        /**
                         * 私有样式
                         */
                        EditorBean.ContentBean.StyleBean styleBean = contentBean.getStyle();
                        if (null == styleBean) {
                            styleBean = new EditorBean.ContentBean.StyleBean();
                        }
                        plpStyleBean.setPrintTime(currentTime);
                        {
                            /**
                             * 草稿是否加粗
                             */
                            plpStyleBean.setBold(styleBean.isBold());
                            /**
                             * 草稿是否斜体
                             */
                            plpStyleBean.setItalic(styleBean.isItalic());

                            plpStyleBean.setDecration(styleBean.isDecration());
                            /**
                             * 草稿文本对齐方式
                             */
                            plpStyleBean.setTextAlign(styleBean.getTextAlign());
                            /**
                             * 草稿文本字体大小
                             */
                            plpStyleBean.setFontSize(styleBean.getFontSize());
                            /**
                             * 草稿文本字体
                             */
                            plpStyleBean.setFontId(styleBean.getFontId());
                            /**
                             * 草稿文本字体
                             */
                            plpStyleBean.setFontUrl(styleBean.getFontUrl());
                        }
                        plpStyleBean.setText(plpContentBean.getText());
                        plpStyleBean.save();

                        plpContentBean.setStyle(plpStyleBean);
                        newDataBeanList.add(plpContentBean);
                    }
                    // A failing saveAll is ignored here, so the draft row is still saved below
                    // even if its contents were not.
                    try {
                        LitePal.saveAll(newDataBeanList);
                    } catch (Exception e) {
                    }
                    newDataBean.setContent(newDataBeanList);
                    newDataBean.setTemp("1");
                    newDataBean.setImgsList(editorBean.getImgsList());

                    newDataBean.setTemp("1");
                }

                // On success the draft is re-read through findDraftByEntity with newDataBean,
                // whose printTime is currentTime, to get the stored row with its id, contents and
                // styles; preferences are written only when that read finds a row with a non-zero
                // id.
                success = newDataBean.save();
                if (success) {
                    dataBean = findDraftByEntity(newDataBean);
                    if (dataBean != null && 0 != dataBean.getId()) {
                        SPKey key;
                        PreferenceStore.putObject(ctx, (key = SPKey.KEY_NAME_PLP_PRINT_ENTITY).getKey(), null);
                        PreferenceStore.putObject(ctx, key.getKey(), dataBean);
                    }
                }
            } else if (obj instanceof GetUserPlpLabelBean) {
                // Only label id, user id, image, thumbnail and printTime are copied; no content or
                // style rows are created for this draft.
                GetUserPlpLabelBean oldDataBean = (GetUserPlpLabelBean) obj;
                {
                    newDataBean.setLabel_id(oldDataBean.getLabel_id());
                    newDataBean.setUser_id(oldDataBean.getUser_id());
                    /**
                     * 草稿图片
                     */
                    newDataBean.setImage_uri(oldDataBean.getImage_uri());
                    /**
                     * 草稿缩略图
                     */
                    newDataBean.setThumb_uri(oldDataBean.getThumb_uri());
                    /**
                     * 草稿打印时间
                     */
                    newDataBean.setPrintTime(currentTime);

                }
                success = newDataBean.save();
                if (success) {
                    dataBean = findDraftByEntity(newDataBean);
                    if (dataBean != null && 0 != dataBean.getId()) {
                        SPKey key;
                        PreferenceStore.putObject(ctx, (key = SPKey.KEY_NAME_PLP_PRINT_ENTITY).getKey(), null);
                        PreferenceStore.putObject(ctx, key.getKey(), dataBean);
                    }
                }
            } else if (obj instanceof TemplateListBean) {
                // Unlike the update path, the label id here is the template's getLabel_id value.
                TemplateListBean oldDataBean = (TemplateListBean) obj;
                {
                    newDataBean.setLabel_id(oldDataBean.getLabel_id());
                    newDataBean.setUser_id(oldDataBean.getUser_id());
                    /**
                     * 草稿图片
                     */
                    newDataBean.setImage_uri(oldDataBean.getPrint_image());
                    /**
                     * 草稿缩略图
                     */
                    newDataBean.setThumb_uri(oldDataBean.getThumb_uri());
                    /**
                     * 草稿打印时间
                     */
                    newDataBean.setPrintTime(currentTime);
                }
                success = newDataBean.save();
                if (success) {
                    dataBean = findDraftByEntity(newDataBean);
                    if (dataBean != null && 0 != dataBean.getId()) {
                        SPKey key;
                        PreferenceStore.putObject(ctx, (key = SPKey.KEY_NAME_PLP_PRINT_ENTITY).getKey(), null);
                        PreferenceStore.putObject(ctx, key.getKey(), dataBean);
                    }
                }
            } else if (obj instanceof TemplateDetailsBean) {
                TemplateDetailsBean oldDataBean = (TemplateDetailsBean) obj;
                {
                    newDataBean.setLabel_id(oldDataBean.getLabel_id());
                    newDataBean.setUser_id(oldDataBean.getUser_id());
                    /**
                     * 草稿图片
                     */
                    newDataBean.setImage_uri(oldDataBean.getPrint_image());
                    /**
                     * 草稿缩略图
                     */
                    newDataBean.setThumb_uri(oldDataBean.getThumb_uri());
                    /**
                     * 草稿打印时间
                     */
                    newDataBean.setPrintTime(currentTime);
                }
                success = newDataBean.save();
                if (success) {
                    // newDataBean is a GetUserPlpLabelBean, so findDraftByEntity can look it up by
                    // currentTime even though it cannot match a TemplateDetailsBean directly.
                    dataBean = findDraftByEntity(newDataBean);
                    if (dataBean != null && 0 != dataBean.getId()) {
                        SPKey key;
                        PreferenceStore.putObject(ctx, (key = SPKey.KEY_NAME_PLP_PRINT_ENTITY).getKey(), null);
                        PreferenceStore.putObject(ctx, key.getKey(), dataBean);
                    }
                }
            }
        }

        // For an entity of any other type the insert path saves nothing and success stays false.
        return success;
    }
}
