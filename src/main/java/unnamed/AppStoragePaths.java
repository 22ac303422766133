/*
 * Builds the app's absolute directory paths as static strings when the class is first loaded. Each
 * path sits under a "sampleapp" folder, either in the app's private files directory or at the root
 * of external storage, depending on the device's SDK level. Both base paths are computed in static
 * initialisation, so MyApplication.getAppInstance() must return the application object the first
 * time any field here is read. The aliases at the end are captured once from the fields above
 * them.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import com.talralio.apartmentsabc.views.MyApplication;

public  class AppStoragePaths {

    /**
     * App-private base: the files directory of the application instance plus "/sampleapp".
     */
    public static final String internalDir =  MyApplication.getAppInstance().getFilesDir().getAbsolutePath()+"/"+"sampleapp";
    /**
     * Shared-storage base: the external storage root plus "/sampleapp".
     */
    public static final String externalDir =  Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"sampleapp";
    /**
     * Uses >= 29, unlike most paths below, which use > 29. On SDK 29 exactly, defaultDir is
     * internal while copyDir resolves to externalDir + "/copy". This field is not final, so it can
     * be reassigned later.
     */
    public static  String defaultDir =  Build.VERSION.SDK_INT >= 29?internalDir:externalDir;
    /**
     * Most directories switch to internal storage only above SDK 29. For example, SDK 30 gives
     * internalDir + "/copy", while SDK 28 or 29 gives externalDir + "/copy".
     */
    public static  final String copyDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/copy";
    public static  final String advDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/adv";
    public static  final String emojiDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/emoji";
    public static  final String ocrDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/ocr";
    /*
     * 临时图片文件夹
     */
    public static  final String picDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/"+"pic";
    /**
     * 贴纸文件夹
     */
   public static  final String stickerDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/"+"sticker";
    /**
     * 贴纸缓存文件夹
     */
   public static  final String stickerCodeDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/"+"sticker"+"/"+"code";
    /**
     * 标签缓存文件夹
     */
    public static  final String labelDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/"+"label";

    /**
     * Drafts and plpDraft drafts sit side by side under the same base, as sibling folders.
     */
    public static  final String draftDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/"+"draft";
    public static  final String plpDraftDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/"+"plpDraft";

    /*
     * 	私信表情包配置文件夹
     */
   public static  final String stickerEmojiDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+"/"+"sticker" + "/" + "emoji";
    /*
     * 	聊天气泡包配置文件夹
     */
    public static  final String stickerBubbleDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir) + "/" + "sticker" + "/" + "bubble";
    /*
     * 	主题包配置文件夹
     */
    public static  final String stickerThemeDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+ "/" + "sticker" + "/" + "theme";
    /*
     *	字体包配置文件
     */
    public static  final String stickerFontDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir) + "/" + "sticker" + "/" + "font";
    /*
     *	主题展示包配置文件
     */
    public static  final String stickerThemeShowDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir) + "/" + "sticker" + "/" + "theme" + "/" +"show";
     /*
     *账单包配置文件
     */
     public static  final String billDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir) +  "/" + "bill";

    /*
     *公共文档文件
     */
    public static  final String documentsDir = (Build.VERSION.SDK_INT >= 29?internalDir:externalDir) +  "/" + "documents";


    /**
     * Same base choice as copyDir, with the "web" subfolder.
     */
    public static  final String webDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir) +  "/" + "web";
    /**
     * The bare base path with no subfolder. The basePath and rootDir aliases copy it.
     */
    public static  final String baseDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir);

    public static  final String a4Dir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir) +  "/" + "a4";

    /**
     * The folder name "yidong" is used exactly as written.
     */
    public static  final String mobileDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir) +  "/" + "yidong";





    public static  final String tempDir = (Build.VERSION.SDK_INT > 29?internalDir:externalDir)+  "/" + "temp";
    /**
     * Like documentsDir and defaultDir, switches to internal storage from SDK 29 onward.
     */
    public static  final String pdfDir = (Build.VERSION.SDK_INT >= 29?internalDir:externalDir) +  "/" + "pdf";

    // Other names the callers use for the directories above.
    public static final String basePath = baseDir;
    public static final String rootDir = baseDir;
    /**
     * Copied from defaultDir during class initialisation. A later assignment to defaultDir leaves
     * this constant at the original value.
     */
    public static final String DEFAULT_DIR = defaultDir;
    public static final String PLP_DRAFT_DIR = plpDraftDir;
    /** Temporary PLP label pages (TempFileUtils.getTempLabelFile). */
    public static final String plpLabelDir = labelDir + "/plp";
}
