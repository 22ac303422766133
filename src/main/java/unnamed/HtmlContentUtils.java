package unnamed;

/** Wraps message text as a mobile web page (fits the width, images scaled down). */
public class HtmlContentUtils {
    public static String wrapContent(String content) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;word-wrap:break-word;}img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }
}
