/*
 * Models a label template as nested Serializable value holders. The outer object keeps label size,
 * paper, print, background and preview settings, a DataDTO whose content list pairs each element's
 * MetaDataDTO with a LocationDTO, and a list of ControlInfosDTO entries that each join a type
 * string to optional barcode, text, location, QR and shape parts. No class contains logic, so
 * nothing validates or links values, and each field holds what its setter last received. With no
 * constructors declared, new instances start at zero, false and null, except adaptDevices and
 * pageMargins, which start as empty lists.
 */
package com.talralio.apartmentsabc.model.freePieceImage;

import java.util.ArrayList;
import java.util.List;

import java.io.Serializable;

public class TemplateUrl implements Serializable {
    /**
     * Holds the template's element list. content has no initializer, so getContent returns null
     * until setContent runs, and setContent keeps the caller's ArrayList itself rather than a
     * copy, so later changes to that list show through here. The field is typed ArrayList, so a
     * List of another kind must be copied into an ArrayList first.
     */
    public static class DataDTO implements Serializable {

            private ArrayList<ContentDTO> content;

            public ArrayList<ContentDTO> getContent() {
                return content;
            }

            public void setContent(ArrayList<ContentDTO> content) {
                this.content = content;
            }
        /**
         * One template element: metaData carries a type string with text and QR settings, and
         * location says where the element sits. Both start null and are set independently, so an
         * element may have either one without the other.
         */
        public static class ContentDTO implements Serializable {

            /**
             * The fully qualified type names refer to the MetaDataDTO and LocationDTO classes
             * declared inside this class, not to the like-named classes under ControlInfosDTO.
             */
            private TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaData;

            public TemplateUrl.DataDTO.ContentDTO.MetaDataDTO getMetaData() {
                return metaData;
            }

            public void setMetaData(TemplateUrl.DataDTO.ContentDTO.MetaDataDTO metaData) {
                this.metaData = metaData;
            }

            private TemplateUrl.DataDTO.ContentDTO.LocationDTO location;

            public TemplateUrl.DataDTO.ContentDTO.LocationDTO getLocation() {
                return location;
            }

            public void setLocation(TemplateUrl.DataDTO.ContentDTO.LocationDTO location) {
                this.location = location;
            }
            /**
             * Placement of one element: x and y are ints while width and height are floats. rotate
             * and rotateAngle are two separate ints, and scale and ratio two separate floats;
             * setting one of a pair leaves the other untouched.
             */
            public static class LocationDTO implements Serializable {

            private int rotate;

            public int getRotate() {
                return rotate;
            }

            public void setRotate(int rotate) {
                this.rotate = rotate;
            }

            /**
             * A new instance has scale 0, not 1, until setScale is called.
             */
            private float scale;

            public float getScale() {
                return scale;
            }

            public void setScale(float scale) {
                this.scale = scale;
            }

            private float width;

            public float getWidth() {
                return width;
            }

            public void setWidth(float width) {
                this.width = width;
            }

            /**
             * This int overload widens into the same float field, so setWidth(300) and
             * setWidth(300f) both make getWidth return 300.0f; ints above 16777216 can round, e.g.
             * 16777217 is stored as 16777216.0f.
             */
            public void setWidth(int width) {
                this.width = width;
            }

            private float height;

            public float getHeight() {
                return height;
            }

            public void setHeight(float height) {
                this.height = height;
            }

            /**
             * Same widening as setWidth(int): an int argument picks this overload and lands in the
             * float height field.
             */
            public void setHeight(int height) {
                this.height = height;
            }

            private int rotateAngle;

            public int getRotateAngle() {
                return rotateAngle;
            }

            public void setRotateAngle(int rotateAngle) {
                this.rotateAngle = rotateAngle;
            }

            private float ratio;

            public float getRatio() {
                return ratio;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            /**
             * x and y hold whole numbers even though width and height keep fractions, so a float
             * position must be cast or rounded by the caller before setX or setY, and a cast drops
             * the fraction, e.g. 12.9f becomes 12.
             */
            private int x;

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            private int y;

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }
            }

            /**
             * Settings of one element: a type string, an optional TextInfoDTO and two QR pairs.
             * Each last* field is independent; setQrCodeType and setQrcodeInfo never copy the old
             * value into lastQrCodeType or lastQrcodeInfo, so the previous value survives only if
             * a caller stores it there explicitly before overwriting.
             */
            public static class MetaDataDTO implements Serializable {

            private String type;

            /**
             * This TextInfoDTO is the class nested in MetaDataDTO, not
             * ControlInfosDTO.TextInfoDTO; the two are unrelated types, so moving values between
             * them means copying each field.
             */
            private TextInfoDTO textInfo;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public TextInfoDTO getTextInfo() {
                return textInfo;
            }

            public void setTextInfo(TextInfoDTO textInfo) {
                this.textInfo = textInfo;
            }

            /**
             * The field names spell the middle part differently, qrCodeType with a capital C and
             * qrcodeInfo without, and each accessor follows its field, e.g. getQrcodeInfo.
             */
            private String qrCodeType;

            public String getQrCodeType() {
                return qrCodeType;
            }

            public void setQrCodeType(String qrCodeType) {
                this.qrCodeType = qrCodeType;
            }

            private String qrcodeInfo;

            public String getQrcodeInfo() {
                return qrcodeInfo;
            }

            public void setQrcodeInfo(String qrcodeInfo) {
                this.qrcodeInfo = qrcodeInfo;
            }

            private String lastQrCodeType;

            public String getLastQrCodeType() {
                return lastQrCodeType;
            }

            public void setLastQrCodeType(String lastQrCodeType) {
                this.lastQrCodeType = lastQrCodeType;
            }

            private String lastQrcodeInfo;

            public String getLastQrcodeInfo() {
                return lastQrcodeInfo;
            }

            public void setLastQrcodeInfo(String lastQrcodeInfo) {
                this.lastQrcodeInfo = lastQrcodeInfo;
            }
                /**
                 * Text style and content for one element. Several properties appear under
                 * near-identical names, such as underLine and underline, fontId and fontID,
                 * lineSpacing and lineSpace; each name has its own field and accessors, and
                 * nothing keeps them in step, so code reading one name sees only what was written
                 * through that name.
                 */
                public static class TextInfoDTO implements Serializable {

            private String fontAli;

            public String getFontAli() {
                return fontAli;
            }

            public void setFontAli(String fontAli) {
                this.fontAli = fontAli;
            }

            /**
             * Separate from underline further down: after setUnderLine(true), getUnderline still
             * returns false.
             */
            private boolean underLine;

            public boolean getUnderLine() {
                return underLine;
            }

            public void setUnderLine(boolean underLine) {
                this.underLine = underLine;
            }

            private boolean deleteLine;

            public boolean getDeleteLine() {
                return deleteLine;
            }

            public void setDeleteLine(boolean deleteLine) {
                this.deleteLine = deleteLine;
            }

            /**
             * Kept as a String with no parsing; fontSizeMm, fontSize and fontIntSize are three
             * independent fields, so setFontIntSize(12) leaves both strings null.
             */
            private String fontSizeMm;

            public String getFontSizeMm() {
                return fontSizeMm;
            }

            public void setFontSizeMm(String fontSizeMm) {
                this.fontSizeMm = fontSizeMm;
            }

            /**
             * textContent and text below are distinct fields; a value set through one is not
             * returned by the other's getter.
             */
            private String textContent;

            public String getTextContent() {
                return textContent;
            }

            public void setTextContent(String textContent) {
                this.textContent = textContent;
            }

            /**
             * fontId here and fontID further down differ only in case, which Java treats as two
             * names, so getFontId and getFontID read different fields.
             */
            private String fontId;

            public String getFontId() {
                return fontId;
            }

            public void setFontId(String fontId) {
                this.fontId = fontId;
            }

            private float fontSpacing;

            public float getFontSpacing() {
                return fontSpacing;
            }

            public void setFontSpacing(float fontSpacing) {
                this.fontSpacing = fontSpacing;
            }

            /**
             * lineSpacing and lineSpace further down are separate floats, both 0 until set.
             */
            private float lineSpacing;

            public float getLineSpacing() {
                return lineSpacing;
            }

            public void setLineSpacing(float lineSpacing) {
                this.lineSpacing = lineSpacing;
            }

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Held as a bare int with no range check, so any value, negatives included, is kept as
             * given.
             */
            private int aligment;

            public int getAligment() {
                return aligment;
            }

            public void setAligment(int aligment) {
                this.aligment = aligment;
            }

            /**
             * The boolean getters here use the get prefix, such as getBold, while blackBackground
             * and bFixedText use is; callers must call each name as written.
             */
            private boolean bold;

            public boolean getBold() {
                return bold;
            }

            public void setBold(boolean bold) {
                this.bold = bold;
            }

            private boolean italic;

            public boolean getItalic() {
                return italic;
            }

            public void setItalic(boolean italic) {
                this.italic = italic;
            }

            private boolean underline;

            public boolean getUnderline() {
                return underline;
            }

            public void setUnderline(boolean underline) {
                this.underline = underline;
            }

            private boolean strikethrough;

            public boolean getStrikethrough() {
                return strikethrough;
            }

            public void setStrikethrough(boolean strikethrough) {
                this.strikethrough = strikethrough;
            }

            private String fontID;

            public String getFontID() {
                return fontID;
            }

            public void setFontID(String fontID) {
                this.fontID = fontID;
            }

            /**
             * fontIntSize is an int and fontSize a String; neither setter converts or updates the
             * other.
             */
            private int fontIntSize;

            public int getFontIntSize() {
                return fontIntSize;
            }

            public void setFontIntSize(int fontIntSize) {
                this.fontIntSize = fontIntSize;
            }

            private String fontSize;

            public String getFontSize() {
                return fontSize;
            }

            public void setFontSize(String fontSize) {
                this.fontSize = fontSize;
            }

            private float kerning;

            public float getKerning() {
                return kerning;
            }

            public void setKerning(float kerning) {
                this.kerning = kerning;
            }

            private float lineSpace;

            public float getLineSpace() {
                return lineSpace;
            }

            public void setLineSpace(float lineSpace) {
                this.lineSpace = lineSpace;
            }

            private String fontName;

            public String getFontName() {
                return fontName;
            }

            public void setFontName(String fontName) {
                this.fontName = fontName;
            }

            private int leading;

            public int getLeading() {
                return leading;
            }

            public void setLeading(int leading) {
                this.leading = leading;
            }

            /**
             * autoAddNumber and autoAddCount are plain ints; nothing in this class increments,
             * checks or combines them.
             */
            private int autoAddNumber;

            public int getAutoAddNumber() {
                return autoAddNumber;
            }

            public void setAutoAddNumber(int autoAddNumber) {
                this.autoAddNumber = autoAddNumber;
            }

            private int autoAddCount;

            public int getAutoAddCount() {
                return autoAddCount;
            }

            public void setAutoAddCount(int autoAddCount) {
                this.autoAddCount = autoAddCount;
            }

            private int timeType;

            public int getTimeType() {
                return timeType;
            }

            public void setTimeType(int timeType) {
                this.timeType = timeType;
            }

            /**
             * dateFormat and timeFormat are kept as raw strings and are not parsed or checked
             * here.
             */
            private String dateFormat;

            public String getDateFormat() {
                return dateFormat;
            }

            public void setDateFormat(String dateFormat) {
                this.dateFormat = dateFormat;
            }

            private String timeFormat;

            public String getTimeFormat() {
                return timeFormat;
            }

            public void setTimeFormat(String timeFormat) {
                this.timeFormat = timeFormat;
            }

            private boolean blackBackground;

            public boolean isBlackBackground() {
                return blackBackground;
            }

            public void setBlackBackground(boolean blackBackground) {
                this.blackBackground = blackBackground;
            }

            private boolean bFixedText;

            /**
             * The accessors are isbFixedText and setbFixedText, with a lowercase b after is and
             * set.
             */
            public boolean isbFixedText() {
                return bFixedText;
            }

            public void setbFixedText(boolean bFixedText) {
                this.bFixedText = bFixedText;
            }

            /**
             * lastTextStr changes only through its own setter; setText and setTextContent leave it
             * as it was.
             */
            private String lastTextStr;

            public String getLastTextStr() {
                return lastTextStr;
            }

            public void setLastTextStr(String lastTextStr) {
                this.lastTextStr = lastTextStr;
            }

            private int archType;

            public int getArchType() {
                return archType;
            }

            public void setArchType(int archType) {
                this.archType = archType;
            }
                }
            }
        }
    }

    /**
     * One control on the label: a type string plus five optional parts, barcode, text, location,
     * QR code and shape. All start null, and setting type neither creates nor clears any part, so
     * which parts are filled is up to the caller.
     */
    public static class ControlInfosDTO implements Serializable {

            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            private BarCodeInfoDTO barCodeInfo;

            public BarCodeInfoDTO getBarCodeInfo() {
                return barCodeInfo;
            }

            public void setBarCodeInfo(BarCodeInfoDTO barCodeInfo) {
                this.barCodeInfo = barCodeInfo;
            }

            /**
             * Resolves to ControlInfosDTO.TextInfoDTO declared below, since inside this class the
             * simple name means its own member class rather than the one under MetaDataDTO.
             */
            private TextInfoDTO textInfo;

            public TextInfoDTO getTextInfo() {
                return textInfo;
            }

            public void setTextInfo(TextInfoDTO textInfo) {
                this.textInfo = textInfo;
            }

            /**
             * Likewise this is ControlInfosDTO.LocationDTO, a different class from
             * DataDTO.ContentDTO.LocationDTO even though the fields match.
             */
            private LocationDTO location;

            public LocationDTO getLocation() {
                return location;
            }

            public void setLocation(LocationDTO location) {
                this.location = location;
            }

            /**
             * Typed as QRCodeInfo, not QRCodeInfoDTO, so an object of the smaller text-only class
             * can't be stored here.
             */
            private QRCodeInfo qRCodeInfo;

            public QRCodeInfo getQRCodeInfo() {
                return qRCodeInfo;
            }

            public void setQRCodeInfo(QRCodeInfo qRCodeInfo) {
                this.qRCodeInfo = qRCodeInfo;
            }

            /**
             * No import names ShapeStickerInfoEntity, so the compiler resolves it from this same
             * package.
             */
            private ShapeStickerInfoEntity shapeInfo;

            public ShapeStickerInfoEntity getShapeInfo() {
                return shapeInfo;
            }

            public void setShapeInfo(ShapeStickerInfoEntity shapeInfo) {
                this.shapeInfo = shapeInfo;
            }
        /**
         * barcodeType and lastBarcodeType are independent; setBarcodeType does not move the old
         * type into lastBarcodeType.
         */
        public static class BarCodeInfoDTO implements Serializable {

            private String barcodeType;

            public String getBarcodeType() {
                return barcodeType;
            }

            public void setBarcodeType(String barcodeType) {
                this.barcodeType = barcodeType;
            }

            private String lastBarcodeType;

            public String getLastBarcodeType() {
                return lastBarcodeType;
            }

            public void setLastBarcodeType(String lastBarcodeType) {
                this.lastBarcodeType = lastBarcodeType;
            }
        }
        /**
         * Same fields and overloads as the LocationDTO under ContentDTO, but a separate class, so
         * an instance of one can't be assigned to a field typed as the other.
         */
        public static class LocationDTO implements Serializable {

            private int rotate;

            public int getRotate() {
                return rotate;
            }

            public void setRotate(int rotate) {
                this.rotate = rotate;
            }

            /**
             * Starts at 0 rather than 1 until setScale is called.
             */
            private float scale;

            public float getScale() {
                return scale;
            }

            public void setScale(float scale) {
                this.scale = scale;
            }

            private float width;

            public float getWidth() {
                return width;
            }

            public void setWidth(float width) {
                this.width = width;
            }

            /**
             * Widens the int into the float field, e.g. setWidth(120) makes getWidth return
             * 120.0f.
             */
            public void setWidth(int width) {
                this.width = width;
            }

            private float height;

            public float getHeight() {
                return height;
            }

            public void setHeight(float height) {
                this.height = height;
            }

            /**
             * The int counterpart of setHeight(float); the value is widened into the same float
             * field.
             */
            public void setHeight(int height) {
                this.height = height;
            }

            private int rotateAngle;

            public int getRotateAngle() {
                return rotateAngle;
            }

            public void setRotateAngle(int rotateAngle) {
                this.rotateAngle = rotateAngle;
            }

            private float ratio;

            public float getRatio() {
                return ratio;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }

            private int x;

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            private int y;

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }
        }
        /**
         * text, lastText, qRCodeType and lastQRCodeType are four independent strings; updating
         * text or qRCodeType leaves the matching last* field unchanged.
         */
        public static class QRCodeInfo implements Serializable {

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            private String qRCodeType;

            public String getQRCodeType() {
                return qRCodeType;
            }

            public void setQRCodeType(String qRCodeType) {
                this.qRCodeType = qRCodeType;
            }

            private String lastText;

            public String getLastText() {
                return lastText;
            }

            public void setLastText(String lastText) {
                this.lastText = lastText;
            }

            private String lastQRCodeType;

            public String getLastQRCodeType() {
                return lastQRCodeType;
            }

            public void setLastQRCodeType(String lastQRCodeType) {
                this.lastQRCodeType = lastQRCodeType;
            }
        }
        /**
         * Holds only a text string, with none of QRCodeInfo's type or last* fields.
         */
        public static class QRCodeInfoDTO implements Serializable {

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
        /**
         * Field for field the same as MetaDataDTO.TextInfoDTO, with the same near-duplicate pairs,
         * but a distinct type; values move between the two only by copying each field, and a field
         * added to one does not appear in the other.
         */
        public static class TextInfoDTO implements Serializable {

            private String fontAli;

            public String getFontAli() {
                return fontAli;
            }

            public void setFontAli(String fontAli) {
                this.fontAli = fontAli;
            }

            /**
             * As in the other text class, underLine and underline are separate booleans.
             */
            private boolean underLine;

            public boolean getUnderLine() {
                return underLine;
            }

            public void setUnderLine(boolean underLine) {
                this.underLine = underLine;
            }

            private boolean deleteLine;

            public boolean getDeleteLine() {
                return deleteLine;
            }

            public void setDeleteLine(boolean deleteLine) {
                this.deleteLine = deleteLine;
            }

            private String fontSizeMm;

            public String getFontSizeMm() {
                return fontSizeMm;
            }

            public void setFontSizeMm(String fontSizeMm) {
                this.fontSizeMm = fontSizeMm;
            }

            private String textContent;

            public String getTextContent() {
                return textContent;
            }

            public void setTextContent(String textContent) {
                this.textContent = textContent;
            }

            private String fontId;

            public String getFontId() {
                return fontId;
            }

            public void setFontId(String fontId) {
                this.fontId = fontId;
            }

            private float fontSpacing;

            public float getFontSpacing() {
                return fontSpacing;
            }

            public void setFontSpacing(float fontSpacing) {
                this.fontSpacing = fontSpacing;
            }

            private float lineSpacing;

            public float getLineSpacing() {
                return lineSpacing;
            }

            public void setLineSpacing(float lineSpacing) {
                this.lineSpacing = lineSpacing;
            }

            /**
             * text and textContent are separate strings; neither setter touches the other.
             */
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Any int is accepted without a range check.
             */
            private int aligment;

            public int getAligment() {
                return aligment;
            }

            public void setAligment(int aligment) {
                this.aligment = aligment;
            }

            private boolean bold;

            public boolean getBold() {
                return bold;
            }

            public void setBold(boolean bold) {
                this.bold = bold;
            }

            private boolean italic;

            public boolean getItalic() {
                return italic;
            }

            public void setItalic(boolean italic) {
                this.italic = italic;
            }

            private boolean underline;

            public boolean getUnderline() {
                return underline;
            }

            public void setUnderline(boolean underline) {
                this.underline = underline;
            }

            private boolean strikethrough;

            public boolean getStrikethrough() {
                return strikethrough;
            }

            public void setStrikethrough(boolean strikethrough) {
                this.strikethrough = strikethrough;
            }

            /**
             * fontID and fontId differ only in case and are separate fields here too.
             */
            private String fontID;

            public String getFontID() {
                return fontID;
            }

            public void setFontID(String fontID) {
                this.fontID = fontID;
            }

            /**
             * fontIntSize is an int and fontSize a String, with no conversion between them.
             */
            private int fontIntSize;

            public int getFontIntSize() {
                return fontIntSize;
            }

            public void setFontIntSize(int fontIntSize) {
                this.fontIntSize = fontIntSize;
            }

            private String fontSize;

            public String getFontSize() {
                return fontSize;
            }

            public void setFontSize(String fontSize) {
                this.fontSize = fontSize;
            }

            private float kerning;

            public float getKerning() {
                return kerning;
            }

            public void setKerning(float kerning) {
                this.kerning = kerning;
            }

            private float lineSpace;

            public float getLineSpace() {
                return lineSpace;
            }

            public void setLineSpace(float lineSpace) {
                this.lineSpace = lineSpace;
            }

            private String fontName;

            public String getFontName() {
                return fontName;
            }

            public void setFontName(String fontName) {
                this.fontName = fontName;
            }

            private int leading;

            public int getLeading() {
                return leading;
            }

            public void setLeading(int leading) {
                this.leading = leading;
            }

            /**
             * Two plain ints that nothing here increments or combines.
             */
            private int autoAddNumber;

            public int getAutoAddNumber() {
                return autoAddNumber;
            }

            public void setAutoAddNumber(int autoAddNumber) {
                this.autoAddNumber = autoAddNumber;
            }

            private int autoAddCount;

            public int getAutoAddCount() {
                return autoAddCount;
            }

            public void setAutoAddCount(int autoAddCount) {
                this.autoAddCount = autoAddCount;
            }

            private int timeType;

            public int getTimeType() {
                return timeType;
            }

            public void setTimeType(int timeType) {
                this.timeType = timeType;
            }

            /**
             * dateFormat and timeFormat are raw strings, neither parsed nor checked.
             */
            private String dateFormat;

            public String getDateFormat() {
                return dateFormat;
            }

            public void setDateFormat(String dateFormat) {
                this.dateFormat = dateFormat;
            }

            private String timeFormat;

            public String getTimeFormat() {
                return timeFormat;
            }

            public void setTimeFormat(String timeFormat) {
                this.timeFormat = timeFormat;
            }

            private boolean blackBackground;

            public boolean isBlackBackground() {
                return blackBackground;
            }

            public void setBlackBackground(boolean blackBackground) {
                this.blackBackground = blackBackground;
            }

            /**
             * The accessors again use the lowercase-b names isbFixedText and setbFixedText.
             */
            private boolean bFixedText;

            public boolean isbFixedText() {
                return bFixedText;
            }

            public void setbFixedText(boolean bFixedText) {
                this.bFixedText = bFixedText;
            }

            /**
             * Changes only through setLastTextStr; setting text leaves it as it was.
             */
            private String lastTextStr;

            public String getLastTextStr() {
                return lastTextStr;
            }

            public void setLastTextStr(String lastTextStr) {
                this.lastTextStr = lastTextStr;
            }

            private int archType;

            public int getArchType() {
                return archType;
            }

            public void setArchType(int archType) {
                this.archType = archType;
            }
        }
    }

    /**
     * labelWidth and labelHeight are plain ints; dpi is stored separately and is not applied to
     * them anywhere in this class.
     */
    private int labelWidth;

    public int getLabelWidth() {
        return labelWidth;
    }

    private int labelHeight;

    public int getLabelHeight() {
        return labelHeight;
    }

    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    private int paperType;

    public int getPaperType() {
        return paperType;
    }

    /**
     * backgroundImageUrl and backgroundImageId, and previewImageUrl and previewImageId, are stored
     * independently; setting a URL leaves the matching id as it was.
     */
    private String backgroundImageUrl;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    /**
     * version and newVersion are independent fields; setVersion does not change newVersion, and
     * neither has a getter here.
     */
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }

    private boolean newVersion;

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    private int dpi;

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public void setLabelHeight(int labelHeight) {
        this.labelHeight = labelHeight;
    }

    /**
     * printDirection is an int while labelDirection below is a boolean; the two are stored
     * separately and never derived from each other.
     */
    private int printDirection;

    public void setPrintDirection(int printDirection) {
        this.printDirection = printDirection;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    private String backgroundImageId;

    public void setBackgroundImageId(String backgroundImageId) {
        this.backgroundImageId = backgroundImageId;
    }

    private String previewImageUrl;

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    private String previewImageId;

    public void setPreviewImageId(String previewImageId) {
        this.previewImageId = previewImageId;
    }

    /**
     * Starts as an empty list, so getAdaptDevices returns non-null until setAdaptDevices(null).
     * The getter hands back this same list, so adding to it changes this object, and the setter
     * keeps the caller's list without copying.
     */
    private List<String> adaptDevices = new ArrayList<>();

    public List<String> getAdaptDevices() {
        return adaptDevices;
    }

    public void setAdaptDevices(List<String> adaptDevices) {
        this.adaptDevices = adaptDevices;
    }

    /**
     * No value is filled in automatically; it stays 0 until setSaveTimestamp is called.
     */
    private long saveTimestamp;

    public void setSaveTimestamp(long saveTimestamp) {
        this.saveTimestamp = saveTimestamp;
    }

    /**
     * thermalPrinter and labelDirection are setter-only booleans that start false.
     */
    private boolean thermalPrinter;

    public void setThermalPrinter(boolean thermalPrinter) {
        this.thermalPrinter = thermalPrinter;
    }

    private boolean labelDirection;

    public void setLabelDirection(boolean labelDirection) {
        this.labelDirection = labelDirection;
    }

    /**
     * Behaves like adaptDevices: an empty list at first, returned by reference from the getter and
     * replaced uncopied by the setter, which also accepts null.
     */
    private List<Integer> pageMargins = new ArrayList<>();

    public List<Integer> getPageMargins() {
        return pageMargins;
    }

    public void setPageMargins(List<Integer> pageMargins) {
        this.pageMargins = pageMargins;
    }

    /**
     * data starts null and has only a setter here, so this class offers no way to read it back.
     */
    private DataDTO data;

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Unlike adaptDevices and pageMargins, this list has no initializer, so getControlInfos
     * returns null until setControlInfos runs; a caller that iterates it must check for null
     * first.
     */
    private List<ControlInfosDTO> controlInfos;

    public void setControlInfos(List<ControlInfosDTO> controlInfos) {
        this.controlInfos = controlInfos;
    }

    public List<ControlInfosDTO> getControlInfos() {
        return controlInfos;
    }

    public int getPrintDirection() {
        return printDirection;
    }
}
