/*
 * Turns IPermission objects into user-facing text: a title, a description, or an explanation tied
 * to a function module and an operation action. All text comes from Android string resources,
 * found through static maps that the class fills once when it loads. Titles are found by exact
 * permission name first and by permission group second. Descriptions are then chosen from the
 * title id, with overrides driven by a module type string read from shared preferences under
 * KEY_NAME_PERMISSION_TYPE. Action texts come from a three-level map keyed by name, module and
 * action, where ACTION_DEFAULT acts as a per-module fallback. Batch methods keep input order, drop
 * empty and duplicate strings, and join results with newlines or a separator resource.
 */
package com.talralio.apartmentsabc.utils.xxPermissions;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PreferenceStore;

/**
 * 权限转换合并器
 * 实现权限到描述文本的转换和合并功能 动态权限映射表，支持不同系统版本适配
 */
public final class PermissionConverter {

    // 权限名称到标题资源ID的映射
    public static final Map<String, Integer> permissionNameToResId = new HashMap<>();

    // 标题资源ID到描述资源ID的映射
    public static final Map<Integer, Integer> titleToDescriptionResId = new HashMap<>();

    // 多级映射表：支持更精细的权限使用场景
    // Map<权限名称, Map<功能模块, Map<操作动作, 描述文本资源ID>>>
    public static final Map<String, Map<FunctionModule, Map<OperationAction, Integer>>>
            moduleActionResIds = new HashMap<>();

    // 静态初始化映射表
    static {
        // Both initializers run inside the static block, so the two title maps and the action map
        // are filled before any static method can be called. Public callers may still add to or
        // replace entries through registerActionResId later, because all three maps are shared and
        // mutable.
        initPermissionResIds();
        initActionRules();
    }

    /**
     * 注册权限在特定场景下的描述文本资源ID
     * @param permissionName 权限名称
     * @param module 功能模块
     * @param action 操作动作
     * @param descResId 描述文本资源ID
     */
    public static void registerActionResId(
            String permissionName,
            FunctionModule module,
            OperationAction action,
            int descResId) {

        // 获取或创建权限的模块映射表
        Map<FunctionModule, Map<OperationAction, Integer>> moduleMap =
                moduleActionResIds.computeIfAbsent(permissionName, k -> new HashMap<>());

        // 获取或创建模块的操作映射表
        Map<OperationAction, Integer> actionMap =
                moduleMap.computeIfAbsent(module, k -> new HashMap<>());

        // 添加操作描述文本映射
        actionMap.put(action, descResId);
    }


    /**
     * 构建单个权限标题和描述，格式：标题 + "：" + 描述
     * @param context 上下文
     * @param permission 权限
     * @return 如 "储存权限：允许打印服务访问用户拍摄的照片"
     */
    @NonNull
    public static String buildPermissionText(@NonNull Context context, @NonNull IPermission permission) {
        // The title comes from getTitleResId, which also reads the saved module type, so the same
        // permission can get a different title depending on what was stored in preferences
        // beforehand.
        Integer titleResId = getTitleResId(context, permission);
        // A permission with no known title yields an empty string rather than partial text. The
        // batch builders rely on this to drop such permissions from their lists.
        if (titleResId == null || titleResId == 0) {
            return "";
        }
        String title = context.getString(titleResId);
        // The description is chosen from the title id, not from the permission itself, so every
        // permission sharing a title also shares a description. When no description is found, the
        // result is still the title followed by the connector and nothing after it, not an empty
        // string.
        Integer descResId = getDescriptionResId(titleResId);
        String description = (descResId != null && descResId != 0) ? context.getString(descResId) : "";
        return title + context.getString(R.string.permission_title_connector) + description;
    }

    /**
     * 构建单个权限标题和具体操作说明，格式：标题 + "：" + 操作描述
     * 专门用于在弹窗内容中展示申请权限的上下文（根据功能模块和动作决定描述）
     * @param context 上下文
     * @param permission 权限
     * @param module 功能模块
     * @param action 操作动作
     * @return 如 "照片权限：允许添加图片、选择图片"
     */
    @NonNull
    public static String buildActionText(@NonNull Context context, @NonNull IPermission permission,
                                           @NonNull FunctionModule module,
                                           @NonNull OperationAction action) {
        // This module and action pair skips every lookup and always returns the photo title with
        // the avatar camera text, whichever permission is passed in. No other pair is handled this
        // way.
        if (module.equals(FunctionModule.MODULE_PROFILE_AVATAR_CAMERA) && action.equals(OperationAction.ACTION_MODIFY_AVATAR_CAMERA)) {
            return context.getString(R.string.permission_photo) 
                    + context.getString(R.string.permission_title_connector) 
                    + context.getString(R.string.permission_profile_avatar_camera);
        } else {
            Integer titleResId = getTitleResId(context, permission);
            if (titleResId == null || titleResId == 0) {
                return "";
            }
            String title = context.getString(titleResId);

            // 查找对应场景下的描述
            Integer actionDescResId = findActionResId(permission, module, action);
            // Rules stored under the exact name take precedence over group rules. For example,
            // CAMERA in MODULE_AR_PHOTO with ACTION_SCAN is found by name as permission_ar_photo,
            // so the group is never checked. Only a null result falls through to the group lookup;
            // a rule stored with id 0 would stop the fallback and leave the description empty.
            if (actionDescResId == null) {
                // 按权限组名查找
                actionDescResId = lookupActionResId(permission.getPermissionGroup(context), module, action);
            }
            String actionDesc = "";
            // If there is no rule for the action and no ACTION_DEFAULT entry for the module,
            // actionDesc stays empty. The method then returns the title plus the connector, not an
            // empty string.
            if (actionDescResId != null && actionDescResId != 0) {
                actionDesc = context.getString(actionDescResId);
            }
            //特殊情况走默认
            if (TextUtils.isEmpty(actionDesc) && module.equals(FunctionModule.MODULE_PROFILE_AVATAR) && action.equals(OperationAction.ACTION_MODIFY_AVATAR)) {
                // This branch is reached only for MODULE_PROFILE_AVATAR with ACTION_MODIFY_AVATAR
                // when no rule text was found. It replaces the permission's own title with the
                // storage title and the avatar text. READ_MEDIA_IMAGES and WRITE_EXTERNAL_STORAGE
                // have rules for this pair, so they keep their own title and get the avatar image
                // text instead.
                return context.getString(R.string.permission_storage) + context.getString(R.string.permission_title_connector) + context.getString(R.string.permission_profile_avatar);
            }

            return title + context.getString(R.string.permission_title_connector) + actionDesc;
        }


    }

    /**
     * 批量构建权限描述
     * @param context 上下文
     * @param permissions 权限列表
     * @return 描述列表
     */
    @NonNull
    public static List<String> buildPermissionTexts(@NonNull Context context, @NonNull List<IPermission> permissions) {
        // The result list keeps the order in which each text first appears, not any sorted order.
        List<String> texts = new ArrayList<>();
        for (IPermission permission : permissions) {
            String text = buildPermissionText(context, permission);
            // Duplicates are detected by comparing the finished string, so permissions that
            // resolve to the same title and description appear only once. List.contains scans the
            // whole list, so the cost grows with the square of the number of permissions.
            if (!TextUtils.isEmpty(text) && !texts.contains(text)) {
                texts.add(text);
            }
        }
        return texts;
    }

    /**
     * 批量构建具体场景描述
     * @param context 上下文
     * @param permissions 权限列表
     * @param module 功能模块
     * @param action 操作动作
     * @return 场景描述列表
     */
    @NonNull
    public static List<String> buildActionTexts(@NonNull Context context, @NonNull List<IPermission> permissions,
                                                  @NonNull FunctionModule module,
                                                  @NonNull OperationAction action) {
        List<String> texts = new ArrayList<>();
        for (IPermission permission : permissions) {
            String text = buildActionText(context, permission, module, action);
            // Deduplication works as in buildPermissionTexts. Because group rules are shared,
            // several permissions from one group with the same module and action usually collapse
            // into a single line.
            if (!TextUtils.isEmpty(text) && !texts.contains(text)) {
                texts.add(text);
            }
        }
        return texts;
    }

    /**
     * 拼接多个权限的标题和描述为一段文本，使用换行符分隔
     * 格式：
     * 标题1：描述1
     * 标题2：描述2
     * @param context 上下文
     * @param permissions 权限列表
     * @return 完整文本
     */
    @NonNull
    public static String joinPermissionTexts(@NonNull Context context, @NonNull List<IPermission> permissions) {
        List<String> texts = buildPermissionTexts(context, permissions);
        // If no permission has a title, this method returns an empty string. joinActionTexts, by
        // contrast, returns the no-permission text through joinWithSeparator.
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            if (!TextUtils.isEmpty(text)) {
                // The newline is added only before the second and later items, so the joined text
                // has no leading or trailing newline.
                if (sb.length() == 0) {
                    sb.append(text);
                } else {
                    sb.append("\n");
                    sb.append(text);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 拼接多个权限的具体场景描述为一段文本，使用换行符分隔
     * 格式：
     * 标题1：描述1
     * 标题2：描述2
     * @param context 上下文
     * @param permissions 权限列表
     * @param module 功能模块
     * @param action 操作动作
     * @return 完整场景文本
     */
    @NonNull
    public static String joinActionTexts(@NonNull Context context, @NonNull List<IPermission> permissions,
                                           @NonNull FunctionModule module,
                                           @NonNull OperationAction action) {
        List<String> texts = buildActionTexts(context, permissions, module, action);
        // An empty list, or one whose texts are all empty, comes back as the permission_no string
        // rather than an empty string.
        return joinWithSeparator(context, texts, "\n");
    }

    /**
     * 获取权限的标题描述（仅标题部分）
     *
     * @param context 应用上下文用于获取字符串资源
     * @param permission 权限对象
     * @return 权限标题描述空字符串（如果无法获取）
     */
    public static String getPermissionTitle(@NonNull Context context, @NonNull IPermission permission) {
        // This uses the same title rules as the text builders, so the MODULE_FILE preference can
        // rename the image and video group here as well.
        Integer titleResId = getTitleResId(context, permission);
        return (titleResId != null && titleResId != 0) ? context.getString(titleResId) : "";
    }

    /**
     * 批量获取权限标题列表
     *
     * @param context 应用上下文
     * @param permissions 权限列表
     * @param filterDeprecated 是否过滤当前系统版本尚不支持的权限（fromAndroidVersion > SDK_INT）
     * @return 权限标题列表去重后的标题
     */
    @NonNull
    public static List<String> getPermissionTitles(@NonNull Context context, @NonNull List<IPermission> permissions, boolean filterDeprecated) {
        List<String> titles = new ArrayList<>();

        // When filterDeprecated is true, a permission is skipped if the platform version it comes
        // from is newer than the running SDK. For example, on API 30 a permission from 33 is
        // dropped, while one from 30 is kept. When filterDeprecated is false, every permission
        // goes on to the title lookup.
        for (IPermission permission : permissions) {
            // 过滤当前系统版本尚不支持的权限
            if (filterDeprecated && permission.getFromAndroidVersion(context) > Build.VERSION.SDK_INT) {
                continue;
            }

            // 获取标题过滤去重
            String title = getPermissionTitle(context, permission);
            // Permissions that share a title, such as two members of one group, add that title
            // only once, in the position where it first appeared.
            if (!TextUtils.isEmpty(title) && !titles.contains(title)) {
                titles.add(title);
            }
        }
        return titles;
    }

    /**
     * 拼接权限标题为一段文本，使用顿号（、）分隔
     *
     * 默认过滤当前系统版本尚不支持的权限
     * @param context 应用上下文
     * @param permissions 权限列表
     * @return 如 "储存权限、相机权限" 或 "无权限" 如果列表为空
     */
    @NonNull
    public static String joinPermissionTitles(@NonNull Context context, @NonNull List<IPermission> permissions) {
        // Filtering is always on here, so a list holding only permissions newer than the device
        // produces the permission_no text.
        List<String> titles = getPermissionTitles(context, permissions, true);

        StringBuilder sb = new StringBuilder();
        for (String title : titles) {
            if (!TextUtils.isEmpty(title)) {
                if (sb.length() == 0) {
                    sb.append(title);
                } else {
                    // The separator resource goes only between titles. For example, titles A and B
                    // joined with a "、" separator give "A、B", and a single title has no separator
                    // at all.
                    sb.append(context.getString(R.string.permission_separator));
                    sb.append(title);
                }
            }
        }

        // The fallback text is used whenever nothing was appended, including for an empty input
        // list.
        return sb.length() == 0 ? context.getString(R.string.permission_no) : sb.toString();
    }

    /**
     * 通过类型判断获取权限描述
     * @param titleResId 权限标题资源ID
     * @return 权限描述资源ID
     */
    @Nullable
    public static Integer getDescriptionResId( @IdRes int titleResId) {
        // The module type is read from the application instance's preferences on every call rather
        // than passed in. Code that shows a permission dialog therefore has to store
        // KEY_NAME_PERMISSION_TYPE first. A missing value defaults to empty, which matches none of
        // the overrides below.
        String moduleType = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(),
                "KEY_NAME_PERMISSION_TYPE", "");

        // Overrides apply only to the titles tested here and only when moduleType matches one of
        // the listed strings. Any other title, or a listed title with an unmatched module, falls
        // through to the static description map.
        if (titleResId == R.string.permission_location) {
            // 位置权限：我的-商城、我的-自律手机使用不同描述
            if ("MODULE_MALL".equals(moduleType)) {
                // This is the same resource that the location_group rule for MODULE_MALL uses in
                // the action map. Plain and action-based texts for the mall therefore read alike.
                return R.string.permission_department_store;

            } else if ("MODULE_SELF_DISCIPLINE_PHONE".equals(moduleType)) {
                return R.string.permission_self_discipline_phone;
            } else if ("MODULE_PROFILE".equals(moduleType)) {
                return R.string.permission_profile;

            }
        } else if (titleResId == R.string.permission_camera) {
            // 相机权限：AR拍照与打印、设备连接使用不同描述
            if ("MODULE_AR_PHOTO".equals(moduleType)) {
                return R.string.permission_ar_photo;

            } else if ("MODULE_DEVICE_CONNECT".equals(moduleType)) {
                return R.string.permission_device_connect;
            }
        } else if (titleResId == R.string.permission_image_and_video || titleResId == R.string.permission_file) {
            // 文件权限：我的-文件使用不同描述
            if ("MODULE_FILE".equals(moduleType)) {
                // This override covers both the image and video title and the file title. Under
                // the same MODULE_FILE type, getTitleResId turns the image group into the file
                // title, so the title and description stay consistent with each other.
                return R.string.permission_file_desc;
            }
        } else if (titleResId == R.string.permission_storage) {
            // 存储权限：我的-修改头像使用不同描述
            if ("MODULE_MODYFY_ICON".equals(moduleType)) {
                return R.string.permission_profile_avatar;
            }
        }

        // 使用静态映射表
        return titleToDescriptionResId.get(titleResId);
    }

    /**
     * 在特定功能模块和操作动作下查找描述文本资源ID
     * @param permission 权限
     * @param module 功能模块
     * @param action 操作动作
     * @return 描述文本资源ID
     */
    @Nullable
    public static Integer findActionResId(@NonNull IPermission permission,
                                             @NonNull FunctionModule module,
                                             @NonNull OperationAction action) {
        // This looks up only the exact permission name. buildActionText supplies the group-name
        // fallback itself when this returns null.
        return lookupActionResId(permission.getPermissionName(), module, action);
    }

    /**
     * 根据权限名称和功能模块查找描述
     * @param permissionName 权限名称
     * @param module 功能模块
     * @param action 操作动作
     * @return 描述资源ID，如果未找到则返回null
     */
    @Nullable
    public static Integer lookupActionResId(String permissionName, FunctionModule module,
                                               OperationAction action) {
        // A null module or action returns null before the map is touched. The caller then simply
        // moves on to its group lookup.
        if (module == null || action == null) return null;

        // 获取权限的模块映射
        Map<FunctionModule, Map<OperationAction, Integer>> modules =
                moduleActionResIds.get(permissionName);
        // A name that has no registered rules in any module stops the lookup here.
        if (modules == null) return null;

        // 获取模块的操作映射
        Map<OperationAction, Integer> actions = modules.get(module);
        // A module with no rules for this name stops the lookup before the ACTION_DEFAULT
        // fallback, so a default entry never crosses modules.
        if (actions == null) return null;

        // 获取特定操作描述资源ID
        Integer descResId = actions.get(action);
        // If the requested action has no entry, the module's ACTION_DEFAULT entry is used instead.
        // For example, CAMERA in MODULE_SCAN_COPY with ACTION_CLICK has no direct rule, so the
        // method returns permission_scan_camera. The check for ACTION_DEFAULT avoids a second,
        // identical lookup.
        if (descResId == null && action != OperationAction.ACTION_DEFAULT) {
            // 尝试使用默认操作
            descResId = actions.get(OperationAction.ACTION_DEFAULT);
        }

        // The result may still be null, meaning neither the requested action nor the default has
        // an entry in this module.
        return descResId;
    }

    /**
     * 获取权限标题资源ID
     * 通过更精确规则匹配权限标题
     *
     * @param context 应用上下文
     * @param permission 权限对象
     * @return 权限描述的字符串资源ID或null
     */
    @Nullable
    public static Integer getTitleResId(@NonNull Context context, @NonNull IPermission permission) {
        String permissionName = permission.getPermissionName();
        String groupName = permission.getPermissionGroup(context);
        String moduleType = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(),
                "KEY_NAME_PERMISSION_TYPE", "");

        // This check runs before the maps, so under MODULE_FILE the image and video group is
        // labelled as the file title, even though the group's map entry is
        // permission_image_and_video.
        if ("image_and_video_media_group".equals(groupName) && "MODULE_FILE".equals(moduleType)) {
            return R.string.permission_file;
        }
        // 优先通过具体权限名称精确匹配
        Integer resId = permissionNameToResId.get(permissionName);
        // An entry for the exact permission name takes precedence over its group. For example,
        // CAMERA has its own entry, so its title is permission_camera whatever group it reports.
        // The positive-id test also rejects zero ids stored in the map.
        if (resId != null && resId > 0) {
            return resId;
        }
        // 通过权限组名获取
        Integer groupId = permissionNameToResId.get(groupName);
        // If neither lookup finds a positive id, the exact-name result is returned, which is null
        // unless a non-positive id was stored. Callers treat both null and 0 as having no title.
        if (groupId != null && groupId > 0) {
            return groupId;
        }

        // 最后：返回精确名称匹配结果
        return resId;
    }

    /**
     * Returns only the description part, with no title, using the same title-then-description
     * chain and preference overrides as buildPermissionText. A missing title and a missing
     * description both produce an empty string.
     */
    @NonNull
    public static String getPermissionDescription(@NonNull Context context, @NonNull IPermission permission) {
        // 1. 先获取标题资源ID
        Integer titleResId = getTitleResId(context, permission);
        if (titleResId == null || titleResId == 0) {
            return "";
        }
        // 2. 用标题资源ID获取描述资源ID
        Integer descResId = getDescriptionResId(titleResId);
        return (descResId != null && descResId != 0) ? context.getString(descResId) : "";
    }

    /**
     * 获取多个权限的格式化描述列表，去重
     * @param context 应用上下文
     * @param permissions 权限列表
     * @return 权限描述列表
     */
    @NonNull
    public static List<String> getPermissionDescriptions(@NonNull Context context,
                                                         @NonNull List<IPermission> permissions) {
        List<String> descriptions = new ArrayList<>();
        for (IPermission permission : permissions) {
            String desc = getPermissionDescription(context, permission);
            // Deduplication works on the description text. Permissions whose titles map to the
            // same description, such as sensors_group and health_group, therefore contribute one
            // entry.
            if (!TextUtils.isEmpty(desc) && !descriptions.contains(desc)) {
                descriptions.add(desc);
            }
        }
        return descriptions;
    }

    /**
     * 将多个权限描述拼接成一段文本，使用换行符分隔
     * @param context 应用上下文
     * @param permissions 权限列表
     * @return 如 "允许获取、修改、删除您设备上的照片、媒体内容和文件。\n允许使用您的摄像头连接设备和打印机"
     */
    @NonNull
    public static String joinPermissionDescriptions(@NonNull Context context,
                                                    @NonNull List<IPermission> permissions) {
        List<String> descriptions = getPermissionDescriptions(context, permissions);
        // An input with nothing resolvable yields an empty string here, not the no-permission
        // text.
        StringBuilder sb = new StringBuilder();
        for (String desc : descriptions) {
            if (!TextUtils.isEmpty(desc)) {
                if (sb.length() == 0) {
                    sb.append(desc);
                } else {
                    sb.append("\n");
                    sb.append(desc);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 初始化操作描述规则
     * 注册不同权限在不同功能模块和操作下的标题规则
     */
    public static void initActionRules() {
        // ---------- 储存权限
        // 修改头像
            {
                // These two rules are registered under exact permission names, so the first,
                // name-based lookup in buildActionText finds them. They are what keep these
                // permissions out of the avatar storage fallback.
                registerActionResId(Manifest.permission.READ_MEDIA_IMAGES,FunctionModule.MODULE_PROFILE_AVATAR,
                        OperationAction.ACTION_MODIFY_AVATAR, R.string.permission_profile_avatar_image);
                registerActionResId(Manifest.permission.WRITE_EXTERNAL_STORAGE,FunctionModule.MODULE_PROFILE_AVATAR,
                        OperationAction.ACTION_MODIFY_AVATAR, R.string.permission_profile_avatar_image);
            }
        // ----------照片和视频权限
        {
            // 图片打印 - 点击
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_IMAGE_PRINT,
                        OperationAction.ACTION_CLICK, R.string.permission_image_print);
                // 图片编辑 - 选择图片
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_IMAGE_EDIT,
                        OperationAction.ACTION_CAPTURE, R.string.permission_photo_edit_image);
            // Rules keyed by a group name are found only through the group fallback in
            // buildActionText, after the exact permission name found nothing for this module and
            // action.
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_LABEL_EDIT,
                        OperationAction.ACTION_ADD, R.string.permission_label_edit);
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_WRONG_QUESTION_PRINT,
                    OperationAction.ACTION_CLICK, R.string.permission_wrong_question_print);

            // 试卷打印 - 导入
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_TEST_PAPER_PRINT,
                        OperationAction.ACTION_IMPORT, R.string.permission_test_paper_print_import);
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_ID_CARD_PRINT,
                        OperationAction.ACTION_CLICK, R.string.permission_id_card_print_image);
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_AR_PHOTO,
                        OperationAction.ACTION_IMPORT, R.string.permission_ar_photo_import);
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_WRONG_QUESTION_COLLECT,
                        OperationAction.ACTION_CLICK, R.string.permission_wrong_question_collect);

            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_CAMERA_TEST_PAPER,
                        OperationAction.ACTION_CAPTURE, R.string.permission_camera_test_paper_image);
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_ELECTRONIC_INVOICE_PRINT,
                        OperationAction.ACTION_IMPORT, R.string.permission_electronic_invoice);

            // 复印件扫描 - 默认操作
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_OCR,
                    OperationAction.ACTION_ADD, R.string.permission_ocr);
            // Because this rule uses ACTION_DEFAULT, it answers any action requested in
            // MODULE_SCAN_COPY for this group, through the fallback in lookupActionResId.
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_SCAN_COPY, 
                OperationAction.ACTION_DEFAULT, R.string.permission_scan_copy);

            // 照片打印 - 添加
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_PHOTO_PRINT,
                        OperationAction.ACTION_ADD, R.string.permission_photo_print_image);
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_WRONG_QUESTION_ANALYSIS,
                        OperationAction.ACTION_CLICK, R.string.permission_wrong_question_analysis_image);

            // 试卷还原 - 导入
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_TEST_PAPER_RESTORE,
                    OperationAction.ACTION_IMPORT, R.string.permission_test_paper_restore);

            // 家圈发布 - 上传视频
             registerActionResId("image_and_video_media_group", FunctionModule.MODULE_FAMILY_CIRCLE,
                OperationAction.ACTION_PUBLISH, R.string.permission_family_circle);

            // 迷你彩色打印机 - 添加图片
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_MINI_COLOR_PRINTER,
                    OperationAction.ACTION_ADD, R.string.permission_mini_color_printer);
            // 日程提醒 - 上传图片
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_SCHEDULE,
                OperationAction.ACTION_PUBLISH, R.string.permission_schedule);

            // 广场发布 - 上传媒体文件
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_EXPLORE,
                        OperationAction.ACTION_PUBLISH, R.string.permission_explore);
            // This is the only rule for this group under MODULE_PROFILE, so it applies only when
            // ACTION_SETTING is passed.
            registerActionResId("image_and_video_media_group", FunctionModule.MODULE_PROFILE,
                        OperationAction.ACTION_SETTING, R.string.permission_image_media);
        }

        // ---------存储权限
        {
            // MODULE_ELECTRONIC_INVOICE_PRINT with ACTION_IMPORT is registered both here and under
            // the image and video group, with different texts. Which text appears depends on the
            // group the permission reports.
            registerActionResId("storage_group", FunctionModule.MODULE_DOCUMENT_PRINT,
                    OperationAction.ACTION_IMPORT, R.string.permission_document_print);
            // A default entry means every action in MODULE_ZIP_PRINT gets this text for the
            // storage group.
            registerActionResId("storage_group", FunctionModule.MODULE_ZIP_PRINT,
                    OperationAction.ACTION_DEFAULT, R.string.permission_zip_print);
            registerActionResId("storage_group", FunctionModule.MODULE_ELECTRONIC_INVOICE_PRINT,
                    OperationAction.ACTION_IMPORT, R.string.permission_electronic_invoice_download);
        }
        {   // 网络连接，查看周围可用设备
            // MODULE_NETWORK_CONNECT is registered with ACTION_MODIFY and has no default entry.
            // Any other action in that module therefore leaves the description empty for location
            // permissions.
            registerActionResId("location_group", FunctionModule.MODULE_DEVICE_CONNECT, OperationAction.ACTION_CLICK, R.string.permission_network);
            registerActionResId("location_group", FunctionModule.MODULE_MALL, OperationAction.ACTION_CLICK, R.string.permission_department_store);
            registerActionResId("location_group", FunctionModule.MODULE_NETWORK_CONNECT, OperationAction.ACTION_MODIFY, R.string.permission_network_available);
            registerActionResId("location_group", FunctionModule.MODULE_BLUETOOTH_CONNECT, OperationAction.ACTION_CLICK, R.string.permission_bluetooth);
            registerActionResId("location_group", FunctionModule.MODULE_SELF_DISCIPLINE_PHONE, OperationAction.ACTION_CLICK, R.string.permission_self_discipline_phone);

        }

        // 附近设备权限
        {
            // These rules use the same module and action pairs as the location group but different
            // resources. A request holding both kinds of permission therefore produces two
            // separate lines instead of collapsing into one.
            registerActionResId("nearby_devices_group", FunctionModule.MODULE_DEVICE_CONNECT, OperationAction.ACTION_CLICK, R.string.permission_nearby_device_connect);
            registerActionResId("nearby_devices_group", FunctionModule.MODULE_NETWORK_CONNECT, OperationAction.ACTION_MODIFY, R.string.permission_bluetooth_KEY);
            registerActionResId("nearby_devices_group", FunctionModule.MODULE_BLUETOOTH_CONNECT, OperationAction.ACTION_CLICK, R.string.permission_bluetooth_connect);
        }
        // 相机权限
        {
            // CAMERA rules use the exact permission name, so they are found before any rule
            // registered for the group that CAMERA reports.
            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_DEVICE_CONNECT,
                    OperationAction.ACTION_SWITCH, R.string.permission_device_connect); // 相机

            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_IMAGE_PRINT,
                    OperationAction.ACTION_CLICK, R.string.upload_photo_permission);// 打印机图片打印直接拍照的

            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_IMAGE_EDIT,
                    OperationAction.ACTION_ADD, R.string.permission_edit_photo);

            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_LABEL_EDIT,
                    OperationAction.ACTION_CAPTURE, R.string.permission_edit_label);

            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_OCR,
                    OperationAction.ACTION_CAPTURE, R.string.permission_ocr_detect);
            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_TEST_PAPER_PRINT,
                    OperationAction.ACTION_CAPTURE, R.string.permission_test_paper_print);
            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_ID_CARD_PRINT,
                    OperationAction.ACTION_CLICK, R.string.permission_id_card_print);
            // Two actions in one module can have different texts. ACTION_SCAN gives
            // permission_ar_photo and ACTION_CAPTURE gives permission_title_ar_photo. Other
            // actions in MODULE_AR_PHOTO get nothing, because no default entry is registered for
            // it.
            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_AR_PHOTO,
                    OperationAction.ACTION_SCAN, R.string.permission_ar_photo);
            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_AR_PHOTO,
                    OperationAction.ACTION_CAPTURE, R.string.permission_title_ar_photo);
            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_WRONG_QUESTION_COLLECT,
                    OperationAction.ACTION_CLICK, R.string.permission_wrong_question_collect_photo);

            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_CAMERA_TEST_PAPER,
                    OperationAction.ACTION_CAPTURE, R.string.permission_camera_test_paper);
            // A default entry, so any action in MODULE_SCAN_COPY resolves to this camera text.
            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_SCAN_COPY,
                    OperationAction.ACTION_DEFAULT, R.string.permission_scan_camera);

            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_PHOTO_PRINT,
                    OperationAction.ACTION_ADD, R.string.permission_photo_print);

            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_WRONG_QUESTION_ANALYSIS,
                    OperationAction.ACTION_CLICK, R.string.permission_wrong_question_analysis);
            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_TEST_PAPER_RESTORE,
                    OperationAction.ACTION_CAPTURE, R.string.permission_title_test_paper_restore);
            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_FAMILY_CIRCLE,
                    OperationAction.ACTION_PUBLISH, R.string.permission_published_picture);


            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_SCHEDULE,
                    OperationAction.ACTION_PUBLISH, R.string.permission_schedule_picture);

            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_EXPLORE,
                    OperationAction.ACTION_PUBLISH, R.string.permission_explore_picture);

            registerActionResId(Manifest.permission.CAMERA, FunctionModule.MODULE_PROFILE,
                    OperationAction.ACTION_SETTING, R.string.permission_capture);
        }

        {
            // 通知权限
            registerActionResId(Manifest.permission.POST_NOTIFICATIONS, FunctionModule.MODULE_SELF_DISCIPLINE_PHONE,
                    OperationAction.ACTION_CLICK, R.string.permission_self_discipline);
        }
// 成员设置 - 电话权限
        {
            // This is the only rule for the phone group, so only ACTION_ADD in
            // MODULE_FAMILY_MEMBER gets phone-specific text.
            registerActionResId("phone_group", FunctionModule.MODULE_FAMILY_MEMBER,
                    OperationAction.ACTION_ADD, R.string.permission_family_contacts);

        }
    }



    /**
     * Fills the two title maps: each permission name or group name points to a title resource, and
     * each title points to its description. Keys mix exact permission strings and group names
     * because getTitleResId tries the name first and the group second. A later put for an existing
     * key replaces the earlier value, so the order of these lines decides which description a
     * shared title ends up with.
     */
    public static void initPermissionResIds() {
        // 储存权限配置
        permissionNameToResId.put("storage_group", R.string.permission_file);
        // The storage group shares this title with the image and video group under the MODULE_FILE
        // override. Both therefore end up with the same text when that module type is saved.
        titleToDescriptionResId.put(R.string.permission_file, R.string.permission_file_desc);

        // 图片和视频权限配置
        permissionNameToResId.put("image_and_video_media_group", R.string.permission_image_and_video);
        titleToDescriptionResId.put(R.string.permission_image_and_video, R.string.permission_image_and_video_desc);

        // 音频权限配置
        permissionNameToResId.put("android.permission.READ_MEDIA_AUDIO", R.string.permission_audio);
        titleToDescriptionResId.put(R.string.permission_audio, R.string.permission_audio_desc);

        // 相机权限配置
        permissionNameToResId.put("android.permission.CAMERA", R.string.permission_camera);
        titleToDescriptionResId.put(R.string.permission_camera, R.string.permission_camera_desc);

        // 录音权限配置
        permissionNameToResId.put("android.permission.RECORD_AUDIO", R.string.permission_microphone);
        titleToDescriptionResId.put(R.string.permission_microphone, R.string.permission_microphone_desc);

        // 附近设备权限配置

        permissionNameToResId.put("nearby_devices_group", R.string.permission_nearby_devices);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            titleToDescriptionResId.put(R.string.permission_nearby_devices, R.string.permission_nearby_devices_desc);
        } else {
            titleToDescriptionResId.put(R.string.permission_nearby_devices, R.string.permission_nearby_devices_desc);
        }

        // 定位权限配置
        permissionNameToResId.put("location_group", R.string.permission_location);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+
            titleToDescriptionResId.put(R.string.permission_location, R.string.permission_location_desc);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12
            titleToDescriptionResId.put(R.string.permission_location, R.string.permission_location_desc);
        } else {
            // Android 11 及以下
            titleToDescriptionResId.put(R.string.permission_location, R.string.permission_location_desc);
        }

        // 后台定位权限配置（全局引用）
        permissionNameToResId.put("android.permission.ACCESS_BACKGROUND_LOCATION", R.string.permission_background_location);
        titleToDescriptionResId.put(R.string.permission_background_location, R.string.permission_background_location_desc);

        // 身体传感器权限配置
        permissionNameToResId.put("sensors_group", R.string.permission_activity_sensor);
        titleToDescriptionResId.put(R.string.permission_activity_sensor, R.string.permission_activity_sensor_desc);

        permissionNameToResId.put("android.permission.BODY_SENSORS_BACKGROUND", R.string.permission_activity_sensor_background);
        titleToDescriptionResId.put(R.string.permission_activity_sensor_background, R.string.permission_activity_sensor_background_desc);

        //  健康数据权限（与身体传感器共用标题，描述覆盖）
        permissionNameToResId.put("health_group", R.string.permission_activity_sensor);
        // health_group reuses permission_activity_sensor as its title, and this put runs after the
        // sensors one. The stored description for that title, which sensors_group shows too, is
        // therefore the health data text. Moving this line above the sensors entry would switch
        // both to the sensor text.
        titleToDescriptionResId.put(R.string.permission_activity_sensor, R.string.permission_health_data_desc);

        permissionNameToResId.put("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND", R.string.permission_activity_sensor_background);
        // This replaces the description registered for the background sensor title just above, in
        // the same way, so BODY_SENSORS_BACKGROUND shows the health background description.
        titleToDescriptionResId.put(R.string.permission_activity_sensor_background, R.string.permission_health_background_desc);

        permissionNameToResId.put("android.permission.health.READ_HEALTH_DATA_HISTORY", R.string.permission_health_history);
        titleToDescriptionResId.put(R.string.permission_health_history, R.string.permission_health_history_desc);

        // 通话记录权限
        permissionNameToResId.put("call_log_group", R.string.permission_call_log);
        titleToDescriptionResId.put(R.string.permission_call_log, R.string.permission_call_log_desc);

        // 电话权限配置（Android 9+ 区分）
        permissionNameToResId.put("phone_group", R.string.permission_phone);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9+
            titleToDescriptionResId.put(R.string.permission_phone, R.string.permission_phone_desc);
        } else {
            // Android 8.1 及以下
            titleToDescriptionResId.put(R.string.permission_phone, R.string.permission_phone_desc);
        }

        // 联系人权限配置
        permissionNameToResId.put("contacts_group", R.string.permission_contacts);
        titleToDescriptionResId.put(R.string.permission_contacts, R.string.permission_contacts_desc);

        // 日历权限配置
        permissionNameToResId.put("calendar_group", R.string.permission_calendar);
        titleToDescriptionResId.put(R.string.permission_calendar, R.string.permission_calendar_desc);

        // 活动识别权限（Android 11+ 区分）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+
            permissionNameToResId.put("android.permission.ACTIVITY_RECOGNITION", R.string.permission_activity_recognition);
            // From API 30 the activity recognition permission uses this title. Below that it uses
            // a separate title resource, and both titles map to the same description.
            titleToDescriptionResId.put(R.string.permission_activity_recognition, R.string.permission_activity_recognition_desc);
        } else {
            // Android 10 及以下
            permissionNameToResId.put("android.permission.ACTIVITY_RECOGNITION", R.string.permission_activity_recognition_10);
            titleToDescriptionResId.put(R.string.permission_activity_recognition_10, R.string.permission_activity_recognition_desc);
        }

        // The next entry is keyed by an exact permission name with no group entry, so only the
        // name lookup in getTitleResId can match it.
        permissionNameToResId.put("android.permission.ACCESS_MEDIA_LOCATION", R.string.permission_access_media_location);
        titleToDescriptionResId.put(R.string.permission_access_media_location, R.string.permission_access_media_location_desc);

        // 短信权限配置
        permissionNameToResId.put("sms_group", R.string.permission_sms);
        titleToDescriptionResId.put(R.string.permission_sms, R.string.permission_sms_desc);

        // 获取已安装应用权限配置
        permissionNameToResId.put("com.android.permission.GET_INSTALLED_APPS", R.string.permission_installed_apps);
        titleToDescriptionResId.put(R.string.permission_installed_apps, R.string.permission_installed_apps_desc);

        // 所有文件访问权限（管理外部存储）
        permissionNameToResId.put("android.permission.MANAGE_EXTERNAL_STORAGE", R.string.permission_manage_external_storage);
        titleToDescriptionResId.put(R.string.permission_manage_external_storage, R.string.permission_manage_external_storage_desc);

        // 安装未知应用权限
        permissionNameToResId.put("android.permission.REQUEST_INSTALL_PACKAGES", R.string.permission_request_install_packages);
        titleToDescriptionResId.put(R.string.permission_request_install_packages, R.string.permission_request_install_packages_desc);

        // 悬浮窗权限
        permissionNameToResId.put("android.permission.SYSTEM_ALERT_WINDOW", R.string.permission_system_alert_window);
        titleToDescriptionResId.put(R.string.permission_system_alert_window, R.string.permission_system_alert_window_desc);

        //修改系统设置权限（全局引用）
        permissionNameToResId.put("android.permission.WRITE_SETTINGS", R.string.permission_write_settings);
        titleToDescriptionResId.put(R.string.permission_write_settings, R.string.permission_write_settings_desc);

        // 通知栏监听权限
        permissionNameToResId.put("android.permission.NOTIFICATION_SERVICE", R.string.permission_notification_listener);
        titleToDescriptionResId.put(R.string.permission_notification_listener, R.string.permission_notification_listener_desc);


        // 发送通知权限
        permissionNameToResId.put("android.permission.POST_NOTIFICATIONS", R.string.permission_post_notifications);
        titleToDescriptionResId.put(R.string.permission_post_notifications, R.string.permission_post_notifications_desc);

        // 通知使用情况访问权限
        permissionNameToResId.put("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", R.string.permission_bind_notification_listener);
        titleToDescriptionResId.put(R.string.permission_bind_notification_listener, R.string.permission_bind_notification_listener_desc);

        // 应用使用情况访问权限
        permissionNameToResId.put("android.permission.PACKAGE_USAGE_STATS", R.string.permission_package_usage_stats);
        titleToDescriptionResId.put(R.string.permission_package_usage_stats, R.string.permission_package_usage_stats_desc);

        // 精确闹钟权限（全局引用）
        permissionNameToResId.put("android.permission.SCHEDULE_EXACT_ALARM", R.string.permission_schedule_exact_alarm);
        titleToDescriptionResId.put(R.string.permission_schedule_exact_alarm, R.string.permission_schedule_exact_alarm_desc);

        // 勿干扰模式权限（全局引用）
        permissionNameToResId.put("android.permission.ACCESS_NOTIFICATION_POLICY", R.string.permission_access_notification_policy);
        titleToDescriptionResId.put(R.string.permission_access_notification_policy, R.string.permission_access_notification_policy_desc);

        // 电池优化豁免权限（全局引用）
        permissionNameToResId.put("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", R.string.permission_request_ignore_battery_optimizations);
        titleToDescriptionResId.put(R.string.permission_request_ignore_battery_optimizations, R.string.permission_request_ignore_battery_optimizations_desc);

        // VPN服务权限（全局引用）
        permissionNameToResId.put("android.permission.BIND_VPN_SERVICE", R.string.permission_bind_vpn_service);
        titleToDescriptionResId.put(R.string.permission_bind_vpn_service, R.string.permission_bind_vpn_service_desc);

        // 画中画权限
        permissionNameToResId.put("android.permission.PICTURE_IN_PICTURE", R.string.permission_picture_in_picture);
        titleToDescriptionResId.put(R.string.permission_picture_in_picture, R.string.permission_picture_in_picture_desc);

        // 全屏通知权限
        permissionNameToResId.put("android.permission.USE_FULL_SCREEN_INTENT", R.string.permission_use_full_screen_intent);
        titleToDescriptionResId.put(R.string.permission_use_full_screen_intent, R.string.permission_use_full_screen_intent_desc);

        // 设备管理权限（全局引用）
        permissionNameToResId.put("android.permission.BIND_DEVICE_ADMIN", R.string.permission_bind_device_admin);
        titleToDescriptionResId.put(R.string.permission_bind_device_admin, R.string.permission_bind_device_admin_desc);

        // 无障碍服务权限（全局引用）
        permissionNameToResId.put("android.permission.BIND_ACCESSIBILITY_SERVICE", R.string.permission_bind_accessibility_service);
        titleToDescriptionResId.put(R.string.permission_bind_accessibility_service, R.string.permission_bind_accessibility_service_desc);

    }

    /**
     * 使用指定分隔符连接多个字符串
     * @param strings 字符串列表
     * @param separator 分隔符
     * @return 拼接结果，列表为空时返回无权限文本
     */
    public static String joinWithSeparator(@NonNull Context context, List<String> strings, String separator) {
        // The context is used only to load the fallback text for an empty result.
        StringBuilder sb = new StringBuilder();
        for (String str : strings) {
            // TextUtils.isEmpty also accepts null, so null and empty entries are skipped. The
            // separator goes only between kept items. For example, A, an empty string, and B
            // joined with "\n" give "A\nB".
            if (!TextUtils.isEmpty(str)) {
                if (sb.length() == 0) {
                    sb.append(str);
                } else {
                    sb.append(separator);
                    sb.append(str);
                }
            }
        }
        // Returns the permission_no text when nothing was kept, whether the list was empty or
        // every entry was empty.
        return sb.length() == 0 ? context.getString(R.string.permission_no) : sb.toString();
    }

    // 功能模块枚举 - 基于实际业务功能场景
    public enum FunctionModule {
        // 通用功能
        MODULE_GLOBAL,              // 通用功能（默认）

        /**
         * Module constants serve as keys in the action map. A module with no registered rules for
         * a permission makes buildActionText return the title and connector with an empty
         * description.
         */
        MODULE_DEVICE_CONNECT,      // 设备浏览
        MODULE_MALL,                // 商城推荐
        // 打印机相关  
        MODULE_IMAGE_PRINT,         // 图片打印
        MODULE_DOCUMENT_PRINT,      // 文档打印  
        MODULE_ZIP_PRINT,           // Zip打印
        MODULE_IMAGE_EDIT,          // 图片编辑
        MODULE_LABEL_EDIT,          // 标签编辑
        MODULE_WRONG_QUESTION_PRINT,// 错题打印

        // 扫描仪相关
        MODULE_OCR,                 // OCR文字识别
        MODULE_TEST_PAPER_PRINT,    // 试卷打印
        MODULE_ID_CARD_PRINT,       // 身份证打印

        MODULE_AR_PHOTO,            // AR拍照识别
        MODULE_WRONG_QUESTION_COLLECT,

        MODULE_NETWORK_CONNECT,     // 网络连接 
        MODULE_BLUETOOTH_CONNECT,   // 蓝牙连接

        //相机扫描
        MODULE_CAMERA_TEST_PAPER,           // 扫描试卷
        MODULE_ELECTRONIC_INVOICE_PRINT,    // 电子发票打印

        //复印件
        MODULE_SCAN_COPY,           // 复印件扫描


        MODULE_PHOTO_PRINT,         // 照片打印
        MODULE_WRONG_QUESTION_ANALYSIS,

        //试卷识别
        MODULE_TEST_PAPER_RESTORE,

        // 个人学习管理模块
        MODULE_SELF_DISCIPLINE_PHONE,      // 自律手机

        // 家庭通信管理模块
        MODULE_FAMILY_CIRCLE,       // 家圈
        MODULE_FAMILY_MEMBER,       // 成员设置
        MODULE_MINI_COLOR_PRINTER,


        // 个人助理模块
        MODULE_SCHEDULE,            // 日程提醒

        //广场
        MODULE_EXPLORE,             // 广场功能

        // 个人中心模块
        MODULE_PROFILE,             // 个人中心主页

        /**
         * This constant, together with ACTION_MODIFY_AVATAR, selects the storage fallback in
         * buildActionText when no rule text is found.
         */
        MODULE_PROFILE_AVATAR,
        /**
         * Combined with ACTION_MODIFY_AVATAR_CAMERA, this constant bypasses all lookups in
         * buildActionText.
         */
        MODULE_PROFILE_AVATAR_CAMERA,         // 头像修改

    }

    // 操作动作枚举
    public enum OperationAction {
        /**
         * lookupActionResId falls back to this entry when the requested action has none in the
         * module. Registering it gives a module a catch-all text.
         */
        ACTION_DEFAULT,        // 默认操作
        ACTION_CLICK,           // 点击操作（输入、选择、点击上传等）
        ACTION_SWITCH,          // 切换操作（相机切换等）
        ACTION_ADD,             // 添加操作（添加图片、选择图片等）
        ACTION_PUBLISH,         // 上传操作（发布类型操作 - 广场、家圈等发布功能）
        ACTION_SETTING,         // 设置操作  
        ACTION_SCAN,            // 扫描操作（扫描识别等）
        ACTION_CAPTURE,         // 采集操作（拍照、AR拍照等）
        ACTION_IMPORT,          // 导入操作

        ACTION_CONNECT,         // 连接操作
        ACTION_MODIFY,          // 修改操作
        /**
         * This action triggers special handling in buildActionText only when paired with
         * MODULE_PROFILE_AVATAR.
         */
        ACTION_MODIFY_AVATAR,
        ACTION_MODIFY_AVATAR_CAMERA,      // 修改头像操作
    }
}
