/*
 * Turns share failures from the WeChat and QQ platforms into small integer result codes, and those
 * codes into user-facing text. toErrorCode checks three things in order: missing-client
 * exceptions, network errors along the cause chain, then platform-specific wording in the
 * exception message, where WeChat messages are searched for a numeric errcode. getErrorMessage
 * maps each code to a string resource, adding the platform's display name for codes 3 and 8 and
 * the exception text for 14. classify, getErrorType and getErrorCode return toErrorCode's result,
 * and getMessage returns getErrorMessage's.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.utils.QQClientNotExistException;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlatformErrorMapper {

    /**
     * Matches errcode, error_code or code, ignoring case, then optional spaces and a quote, a
     * colon or equals sign, and captures a possibly negative integer; in {"errcode":40029} it
     * captures 40029.
     */
    public static final Pattern ERROR_CODE_PATTERN = Pattern.compile("(?:errcode|error_code|code)\\s*\"?\\s*[:=]\\s*(-?\\d+)", Pattern.CASE_INSENSITIVE);

    private PlatformErrorMapper() {
    }

    // Maps a share failure to the result code that getErrorMessage turns into text.
    public static int toErrorCode(Platform platform, Throwable throwable) {
        // This test runs before the network test, so a missing-client exception maps to 3 whatever
        // its cause chain holds.
        if (throwable instanceof WechatClientNotExistException || throwable instanceof QQClientNotExistException) {
            return 3;
        }
        if (isNetworkError(throwable)) {
            return 4;
        }

        // String.valueOf turns a null message into the text "null", so message is never null; a
        // null throwable gives "".
        String message = throwable == null ? "" : String.valueOf(throwable.getMessage());
        // A null platform, or one whose name is neither WeChat nor QQ, skips both branches and
        // gets 16.
        boolean wechat = platform != null && Wechat.NAME.equals(platform.getName());
        boolean qq = platform != null && QQ.NAME.equals(platform.getName());
        if (wechat) {
            if (message.contains("Authorize token is empty")) {
                return 1;
            }
            // parseErrorCode returns Integer.MIN_VALUE when no code can be read.
            int errcode = parseErrorCode(message);
            if (errcode == -2) {
                return 1;
            }
            if (errcode == -4) {
                return 2;
            }
            if (errcode == -5) {
                return 7;
            }
            if (errcode == -6) {
                return 10;
            }
            // For example, "errcode=42001" parses to 42001 and maps to 5.
            if (errcode == 40029 || errcode == 40163 || errcode == 42001) {
                return 5;
            }
            if (errcode == 40013 || errcode == 40125 || errcode == 40164) {
                return 10;
            }
            // A WeChat message with no readable code gives 16, and any other parsed code, such as
            // 40001, gives 8.
            return errcode == Integer.MIN_VALUE ? 16 : 8;
        }
        if (qq) {
            if (message.contains("response is empty")) {
                return 8;
            }
            // Any other QQ failure gives 14, which getErrorMessage extends with the exception's
            // own text.
            return 14;
        }
        return 16;
    }

    public static int classify(Platform platform, Throwable throwable) {
        return toErrorCode(platform, throwable);
    }

    public static int getErrorType(Platform platform, Throwable throwable) {
        return toErrorCode(platform, throwable);
    }

    public static int getErrorCode(Platform platform, Throwable throwable) {
        return toErrorCode(platform, throwable);
    }

    public static String getMessage(Context context, int errorCode, Platform platform, Throwable throwable) {
        return getErrorMessage(context, errorCode, platform, throwable);
    }

    public static String getErrorMessage(Context context, int errorCode, Platform platform, Throwable throwable) {
        String platformName = platformName(platform);
        // 13 and 15 have messages here but toErrorCode never returns them; 16 and any unlisted
        // code fall to default. Context must be non-null for every code.
        switch (errorCode) {
            case 1:
                return context.getString(2131886973);
            case 2:
                return context.getString(2131886971);
            case 3:
                return context.getString(2131886977, platformName);
            case 4:
                return context.getString(2131886976);
            case 5:
                return context.getString(2131886974);
            case 7:
                return context.getString(2131886980);
            case 8:
                return context.getString(2131886972, platformName);
            case 10:
                return context.getString(2131886981);
            case 13:
                return context.getString(2131886982);
            case 14:
                String message = context.getString(2131886978);
                // Trimmed exception text; a null message becomes "null", which the next check
                // rejects.
                String cause = throwable == null ? "" : String.valueOf(throwable.getMessage()).trim();
                if (!TextUtils.isEmpty(cause) && !"null".equals(cause)) {
                    // Caps the added text at 40 UTF-16 chars, so a 55-char message keeps only its
                    // first 40.
                    if (cause.length() > 40) {
                        cause = cause.substring(0, 40);
                    }
                    return message + "，" + cause;
                }
                return message;
            case 15:
                return context.getString(2131886975);
            default:
                return context.getString(2131886979);
        }
    }

    public static boolean isNetworkError(Throwable throwable) {
        int depth = 0;
        Throwable current = throwable;
        // Checks at most five throwables, the given one and four causes, which also stops a cause
        // chain that loops back on itself.
        while (current != null && depth < 5) {
            if (current instanceof IOException) {
                return true;
            }
            String name = current.getClass().getName();
            // Matches any class whose fully qualified name contains either word, whatever its
            // package.
            if (name.contains("NetworkError") || name.contains("NetworkTimeOut")) {
                return true;
            }
            current = current.getCause();
            depth++;
        }
        return false;
    }

    /**
     * Returns Integer.MIN_VALUE for null or empty text, for text with no match, or for a number
     * outside int range such as code=99999999999.
     */
    public static int parseErrorCode(String message) {
        if (TextUtils.isEmpty(message)) {
            return Integer.MIN_VALUE;
        }
        Matcher matcher = ERROR_CODE_PATTERN.matcher(message);
        if (matcher.find()) {
            try {
                return Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException ignored) {
                return Integer.MIN_VALUE;
            }
        }
        return Integer.MIN_VALUE;
    }

    public static String platformName(Platform platform) {
        // WeChat gets its own display name; any other platform, including null, is named QQ.
        return platform != null && Wechat.NAME.equals(platform.getName()) ? "微信" : "QQ";
    }
}
