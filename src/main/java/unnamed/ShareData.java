package unnamed;

/** What a shop page asks to share (Youzan share event data). */
public class ShareData {
    public String title;
    public String desc;
    public String link;
    public String imgUrl;

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getLink() { return link; }
    public String getImgUrl() { return imgUrl; }
}
