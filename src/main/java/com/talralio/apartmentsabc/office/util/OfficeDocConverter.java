package com.talralio.apartmentsabc.office.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;

import fr.opensagres.poi.xwpf.converter.core.FileImageExtractor;
import fr.opensagres.poi.xwpf.converter.core.FileURIResolver;
import fr.opensagres.poi.xwpf.converter.xhtml.XHTMLConverter;
import fr.opensagres.poi.xwpf.converter.xhtml.XHTMLOptions;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.PicturesManager;
import org.apache.poi.hwpf.usermodel.PictureType;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.poifs.filesystem.Ole10Native;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddressBase;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import unnamed.DocToHtmlConverter;
import unnamed.FileUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class OfficeDocConverter {
    public static String[] borderSides    = {"border-top:", "border-right:", "border-bottom:", "border-left:"};
    public static String[] borderStyles   = {
            "solid ", //0 NONE
            "solid ", //1 THIN
            "solid ", //2 MEDIUM
            "solid ", //3 DASHED
            "solid ", //4 DOTTED
            "solid ", //5 THICK
            "solid ", //6 DOUBLE
            "solid ", //7 HAIR
            "solid ", //8 MEDIUM_DASHED
            "solid", //9 DASH_DOT
            "solid", //A MEDIUM_DASH_DOT
            "solid", //B DASH_DOT_DOT
            "solid", //C MEDIUM_DASH_DOT_DOT
            "solid" //D SLANTED_DASH_DOT
    };

    public static String extractText(String files) {
        FileInputStream fd = null;
        String data = "";
        try {
            String path = files.substring(files.lastIndexOf("."));
            File file = new File(files);
            fd = new FileInputStream(file);
            if (".doc".equals(path)) {
                POIFSFileSystem fs = new POIFSFileSystem(fd);
                HWPFDocument doc = new HWPFDocument(fs);
                data = doc.getText().toString();
            } else {
                XWPFDocument doc = new XWPFDocument(fd);
                XWPFWordExtractor word = new XWPFWordExtractor(doc);
                data = word.getText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fd != null)
                    fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }


    /**
     * 去掉 body 及第一个 div 的外边距
     */
    public static String normalizeMargins(Document doc) {
        Elements es = doc.getElementsByTag("head");
        if(es != null && !es.isEmpty()){
            es.get(0).append("<style>body{margin:0 !important;}</style>");
        }
        es = doc.getElementsByTag("div");
        if(es != null && !es.isEmpty()){
            String style = es.get(0).attr("style");
            es.get(0).removeAttr("style");
            es.get(0).attr("style", style+"margin:0;");
            Logger2.debug(style);
            Logger2.debug(es.get(0).attr("style"));
        }
        return doc.toString();
    }

    public static byte[] readDocumentEntry(POIFSFileSystem fs, String entryName) {
        try {
            Entry entry = fs.getRoot().getEntry(entryName);
            if (!(entry instanceof DocumentEntry)) return null;
            DocumentEntry docEntry = (DocumentEntry) entry;
            DocumentInputStream input = new DocumentInputStream(docEntry);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[512];
                while (true) {
                    int read;
                    try {
                        read = input.read(buffer);
                    } catch (IOException ignored) {
                        read = -1;
                    } catch (RuntimeException ignored) {
                        read = -1;
                    }
                    if (read <= 0) break;
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            } finally {
                input.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static Workbook createWorkbook(byte[] payload) {
        if (payload == null || payload.length < 8) return null;
        try {
            return WorkbookFactory.create(new ByteArrayInputStream(payload));
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String txtToHtml(String txtFile, String path) {
        if (!path.endsWith("/"))
            path += "/";
        String fileidstr = txtFile.substring(txtFile.lastIndexOf(File.separatorChar) + 1);
        String strhtmlName = fileidstr.substring(0, fileidstr.indexOf("."));
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        OutputStream fos = null;
        OutputStreamWriter osr = null;
        BufferedWriter bw = null;
        File htmlFileSdcardFile = null;
        try {
            String encoding = detectTextEncoding(txtFile);
            is = new FileInputStream(txtFile);
            isr = new InputStreamReader(is, encoding);
            br = new BufferedReader(isr);
            htmlFileSdcardFile = new File(path + "_temp.html");
            if (htmlFileSdcardFile.exists()) {
                htmlFileSdcardFile.delete();
            }
            htmlFileSdcardFile.getParentFile().mkdirs();
            fos = new FileOutputStream(htmlFileSdcardFile);
            osr = new OutputStreamWriter(fos, encoding);
            bw = new BufferedWriter(osr);
            String strline;
            while ((strline = br.readLine()) != null) {
                bw.write(escapeHtml(strline) + "</br>");
            }
            Logger2.info("txt2Html finish.");
        } catch (Exception e) {
            Logger2.info("txt2Html exception.");
            e.printStackTrace();
        } finally {
            Logger2.info("txt2Html finally.");
            try {
                if (bw != null)
                    bw.close();
                if (osr != null)
                    osr.close();
                if (fos != null)
                    fos.close();
                if (isr != null)
                    isr.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (htmlFileSdcardFile != null && htmlFileSdcardFile.exists() && htmlFileSdcardFile.length() > 0) {
            return path + "_temp.html";
        }
        return "";
    }

    public static String convertToHtml(String file, String path) {
        String returnval = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            FileMagic.prepareToCheckMagic(fileInputStream);
            fileInputStream.close();
            if (file.toLowerCase().endsWith("doc")) {
                returnval = doc2Html(file, path);
            } else if (file.toLowerCase().endsWith("docx")) {
                returnval = docx2Html(file, path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnval;
    }

    /**
     * Appends the text of the pieces listed in the clx of the table stream,
     * reading the characters from the WordDocument stream.
     */
    public static void appendPieceTableText(StringBuilder sb, byte[] table,
                                             int clxOffset, int clxLen,
                                             byte[] wordStream) {
        try {
            int offset = clxOffset;
            int end = clxOffset + clxLen;

            // 跳过 Prc 段 (0x01)
            while (offset < end && (table[offset] & 0xFF) == 0x01) {
                if (offset + 3 > table.length) return;
                int cbGrpprl = readUnsignedShort(table, offset + 1);
                offset += 3 + cbGrpprl;
            }

            if (offset >= end) return;
            if (offset + 5 > table.length) return;
            if ((table[offset] & 0xFF) != 0x02) return;

            int lcb = readInt(table, offset + 1);
            int plcStart = offset + 5;
            int nPieces = (lcb - 4) / 12;
            if (nPieces <= 0) return;

            for (int i = 0; i < nPieces; i++) {
                int aCpOffset = plcStart + i * 4;
                int aPcdOffset = plcStart + (nPieces + 1) * 4 + i * 8;

                if (aCpOffset + 8 > table.length || aPcdOffset + 8 > table.length) break;

                int cpStart = readInt(table, aCpOffset);
                int cpEnd = readInt(table, aCpOffset + 4);
                int cpLen = cpEnd - cpStart;
                if (cpLen <= 0) continue;

                // PCD at +2: fc (4 bytes)
                int fc = readInt(table, aPcdOffset + 2);
                boolean compressed = (fc & 0x40000000) != 0;
                int byteOffset = fc & 0x3FFFFFFF;

                if (!compressed) {
                    // 16位字符
                    for (int j = 0; j < cpLen; j++) {
                        int bPos = byteOffset + j * 2;
                        if (bPos + 1 >= wordStream.length) break;
                        sb.append((char) readUnsignedShort(wordStream, bPos));
                    }
                    continue;
                }
                // 8位字符
                int bStart = byteOffset / 2;
                int bEnd = Math.min(cpLen + bStart, wordStream.length);
                if (bStart >= 0 && bStart < bEnd) {
                    byte[] buf = new byte[bEnd - bStart];
                    System.arraycopy(wordStream, bStart, buf, 0, buf.length);
                    try {
                        sb.append(new String(buf, Charset.forName("GBK")));
                    } catch (Exception ex) {
                        sb.append(new String(buf, StandardCharsets.ISO_8859_1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fallback: builds simple HTML paragraphs from the raw text of a legacy DOC file.
     */
    public static String extractDocText(String files) {
        POIFSFileSystem fs = null;
        try {
            fs = new POIFSFileSystem(new File(files));
            byte[] wordDoc = readDocumentEntry(fs, "WordDocument");
            if (wordDoc == null || wordDoc.length < 32) {
                return null;
            }
            byte[] table = readDocumentEntry(fs, "1Table");
            if (table == null || table.length == 0) {
                table = readDocumentEntry(fs, "0Table");
            }
            String content = extractWordText(wordDoc, table);
            if (TextUtils.isEmpty(content.trim())) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("<html><head>")
                    .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">")
                    .append("<style>")
                    .append("body{margin:0;padding:12px;} p{word-wrap:break-word;}")
                    .append("</style>")
                    .append("</head><body>");
            String[] lines = content.replace("\u000b", "\n").replace("\u0007", "").split("\r|\n");
            for (String line : lines) {
                if (line.trim().isEmpty()) continue;
                sb.append("<p>").append(escapeHtml(line)).append("</p>");
            }
            sb.append("</body></html>");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Extract embedded Excel objects (xlsx/xls) from a Word document and return them as HTML tables.
     */
    public static String extractEmbeddedExcelHtml(String files) {
        StringBuilder sb = new StringBuilder();
        OPCPackage opcPkg = null;
        try {
            opcPkg = OPCPackage.open(new File(files), PackageAccess.READ);
            Iterator<PackagePart> it = opcPkg.getParts().iterator();
            boolean anyOutput = false;
            while (it.hasNext()) {
                PackagePart part = it.next();
                String contentType = part.getContentType();
                if (!"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(contentType)
                        && !"application/vnd.ms-excel".equals(contentType)) {
                    continue;
                }
                InputStream in = null;
                try {
                    in = part.getInputStream();
                    Workbook workbook = createWorkbookFromStream(in);
                    if (workbook == null) continue;
                    String html = workbookToHtmlTable(workbook, true);
                    if (!TextUtils.isEmpty(html)) {
                        if (anyOutput) {
                            sb.append("<p style=\"page-break-after:always;\"></p>");
                        }
                        sb.append(html);
                        anyOutput = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (opcPkg != null) {
                try {
                    opcPkg.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Office 97-2003 (DOC) 转 HTML
     */
    public static String doc2Html(String docFile, String path) {

        if (!path.endsWith("/"))
            path += "/";
        int indxx = docFile.lastIndexOf(File.separatorChar);
        String fileidstr = docFile.substring(indxx + 1);
        int startname = fileidstr.indexOf(".");
        String strhtmlName = fileidstr.substring(0, startname);
        boolean decryptFailed = false;
        InputStream is = null;
        DocToHtmlConverter htmlconverter = null;
        ByteArrayOutputStream baos = null;
        OutputStreamWriter osw = null;
        FileOutputStream fos = null;
        BufferedWriter bw = null;
        File htmlFileSdcardFile = null;
        try {
            final File picDir = new File(path + "/temp/");
            if (!picDir.exists())
                picDir.mkdirs();
            is = new FileInputStream(docFile);
            HWPFDocument wordDocument = null;
            POIFSFileSystem fs = new POIFSFileSystem(is);
            String pass = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(), "KEY_NAME_DOCUMENT_PASSWORD", "");
            if (!TextUtils.isEmpty(pass)) {
                Biff8EncryptionKey.setCurrentUserPassword(pass);
            }
            try {
                wordDocument = new HWPFDocument(fs);
            } catch (EncryptedDocumentException e) {
                e.printStackTrace();
                ToastUtils.show("文档解密失败，请检查密码");
                decryptFailed = true;
            } catch (Exception e) {
                e.printStackTrace();
                String msg = e.getMessage();
                if (TextUtils.isEmpty(msg)
                        || (!msg.contains("EncryptedPackage") && !msg.contains("EncryptionInfo"))) {
                    wordDocument = null;
                } else {
                    ToastUtils.show("文档解密失败，请检查密码");
                    decryptFailed = true;
                }
            }
            if (wordDocument == null && !decryptFailed) {
                // 无法解析时改用纯文本提取
                String fallbackHtml = extractDocText(docFile);
                if (TextUtils.isEmpty(fallbackHtml)) {
                    fallbackHtml = "<html><head>"
                            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                            + "</head><body>"
                            + "<p style=\"color:#666666;font-size:14px;\">该文档格式异常，暂无法在线预览</p>"
                            + "</body></html>";
                }
                htmlFileSdcardFile = new File(path + "_temp.html");
                if (htmlFileSdcardFile.exists()) {
                    htmlFileSdcardFile.delete();
                }
                htmlFileSdcardFile.getParentFile().mkdirs();
                htmlFileSdcardFile.createNewFile();
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(htmlFileSdcardFile), "utf-8"));
                bw.write(fallbackHtml);
                Logger2.info("doc2Html fallback finish.");
                return path + "_temp.html";
            }
            org.w3c.dom.Document doc = null;
            htmlconverter = new DocToHtmlConverter(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
            final String basePath = path;
            htmlconverter.setPicturesManager(new PicturesManager() {
                @Override
                public String savePicture(byte[] pictureData, PictureType pictureType, String suggestedName, float widthInches, float heightInches) {
                    Logger2.info("savePicture：" + basePath + "temp/" + suggestedName.toLowerCase());
                    String pic = basePath + "temp/" + suggestedName.toLowerCase();
                    if(pictureData != null){
                        try {
                            if(pictureType == null || pictureType.getExtension().equals("wmf")){
                                // wmf 图片另存并转为 svg
                                String baseName = suggestedName.substring(0, suggestedName.indexOf("."));
                                String wmf = FileUtils.joinPath(basePath + "temp/", baseName + ".wmf");
                                FileUtils.writeBytes(pic, pictureData);

                                pic = FileUtils.joinPath(basePath + "temp/", baseName + ".svg");
                                FileUtils.writeBytes(pic, pictureData);

                                FileUtils.convertWmfToSvg(wmf, pic);
                            }else {
                                Bitmap bmp = ImageUtils.decodeBitmapFromBytes(pictureData);
                                if(bmp != null && !bmp.isRecycled()){
                                    ImageUtils.saveBitmapToPathRecycling(bmp, pic, pictureType.getExtension().equals("png")?
                                            Bitmap.CompressFormat.PNG: Bitmap.CompressFormat.JPEG,true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return pic;
                }
            });
            try {
                htmlconverter.processDocument(wordDocument);
            } catch (Exception e) {
                e.printStackTrace();
            }
            doc = htmlconverter.getDocument();// 获取w3c dom对象
            baos = new ByteArrayOutputStream();
            DOMSource domSource = new DOMSource(doc);
            StreamResult streamResult = new StreamResult(baos);

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer serializer = tf.newTransformer();
            serializer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            serializer.setOutputProperty(OutputKeys.INDENT, "yes");
            serializer.setOutputProperty(OutputKeys.METHOD, "html");
            serializer.transform(domSource, streamResult);

            htmlFileSdcardFile = new File(path + "_temp.html");
            if (htmlFileSdcardFile.exists()) {
                htmlFileSdcardFile.delete();
            }
            htmlFileSdcardFile.getParentFile().mkdirs();
            htmlFileSdcardFile.createNewFile();
            fos = new FileOutputStream(htmlFileSdcardFile);
            osw = new OutputStreamWriter(fos, "utf-8");
            bw = new BufferedWriter(osw);
            String html = new String(baos.toByteArray());

            //去掉页面外边距
            Document dom = Jsoup.parse(html);
            html = normalizeMargins(dom);
            if(!TextUtils.isEmpty(html)){
                //加入 viewport
                html = html.replace("<head>", "<head>"+"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">");
                //加入图片缩放脚本
                html = html.replace("</body>",
                        "<script>var ppi=450\n     var pc=96\n     var mobile_base = 160\n     function setPPI(p){\n        ppi = p\n        var scale = ppi/pc - 0.75\n        if(scale>3){\n            scale = 3\n        }\n        var list = document.getElementsByTagName('img')\n        for(var i = 0;i<list.length;i++){\n            var inIdx = list[i].style.width.indexOf(\"in\")\n            if(list[i].style.width.indexOf(\"in\")!=-1){\n                var origin_w = parseFloat(list[i].style.width.substr(0,inIdx));\n                var origin_h = parseFloat(list[i].style.height.substr(0,inIdx));\n                var target_w = origin_w * scale;\n                var target_h = origin_h * scale;\n                list[i].style.width = target_w + 'in'\n                list[i].style.height = target_h + 'in'\n                list[i].style.verticalAlign = 'middle'\n            }\n        }\n     }\n     setPPI(450)</script></body>"
                );

            }
            bw.write(html);
            Logger2.info("doc2Html finish.");
        } catch (EncryptedDocumentException e) {
            e.printStackTrace();
            ToastUtils.show("文档解密失败，请检查密码");
        } catch (Exception e) {
            Logger2.info("doc2Html exception.");
            e.printStackTrace();
        } finally {
            Logger2.info("doc2Html finally.");
            try {
                if (bw != null)
                    bw.close();
                if (baos != null)
                    baos.close();
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (htmlFileSdcardFile != null && htmlFileSdcardFile.exists() && htmlFileSdcardFile.length() > 0) {
            return path + "_temp.html";
        }
        return decryptFailed ? "-1" : "";
    }

    /**
     * Office 2007+ (DOCX) 转 HTML
     *
     * @param docFile 格式转换的文件
     * @param path    转换后文件要保存的位置
     * @return 返回的路径是转换后文件的绝对路径
     */
    public static String docx2Html(String docFile, String path) {

        if (!path.endsWith("/"))
            path += "/";
        int indxx = docFile.lastIndexOf(File.separatorChar);
        String fileidstr = docFile.substring(indxx + 1);
        int startname = fileidstr.indexOf(".");
        String strhtmlName = fileidstr.substring(0, startname);
        boolean decryptFailed = false;
        InputStream is = null;
        OutputStream fos = null;
        BufferedWriter bw = null;
        File htmlFileSdcardFile = null;
        try {
            String pass = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(), "KEY_NAME_DOCUMENT_PASSWORD", "");
            is = FileMagic.prepareToCheckMagic(new FileInputStream(docFile));
            XWPFDocument wordDocument = null;
            if (!TextUtils.isEmpty(pass) && FileMagic.valueOf(is) == FileMagic.OLE2) {
                POIFSFileSystem fs = new POIFSFileSystem(is);

                EncryptionInfo info = new EncryptionInfo(fs);
                Decryptor d = Decryptor.getInstance(info);

                boolean passed = d.verifyPassword(pass);

                InputStream decryptedStream = d.getDataStream(fs);

                OPCPackage opc = OPCPackage.open(decryptedStream);

                wordDocument = new XWPFDocument(opc);
            } else {
                wordDocument = new XWPFDocument(is);
            }
            XHTMLOptions options = XHTMLOptions.create();
            // 存放图片的文件夹
            options.setExtractor(new FileImageExtractor(new File(path + "_temp/")));
            // html中图片的路径
            options.URIResolver(new FileURIResolver(new File(path + "_temp/")));
            options.setIgnoreStylesIfUnused(true);
            options.setOmitHeaderFooterPages(true);

            htmlFileSdcardFile = new File(path + "_temp.html");
            if (htmlFileSdcardFile.exists()) {
                htmlFileSdcardFile.delete();
            }
            htmlFileSdcardFile.getParentFile().mkdirs();
            htmlFileSdcardFile.createNewFile();
            fos = new FileOutputStream(htmlFileSdcardFile);
            // 将docx转换成html文件
            XHTMLConverter.getInstance().convert(wordDocument, fos, options);
            Logger2.info("docx2Html finish.");
        } catch (Exception e) {
            Logger2.info("docx2Html exception.");
            e.printStackTrace();
            String msg = e.getMessage();
            if (e instanceof EncryptedDocumentException) {
                ToastUtils.show("文档解密失败，请检查密码");
                decryptFailed = true;
            } else if (!TextUtils.isEmpty(msg)
                    && (msg.contains("EncryptedPackage") || msg.contains("EncryptionInfo"))) {
                ToastUtils.show("文档解密失败，请检查密码");
                decryptFailed = true;
            }
        } finally {
            Logger2.info("docx2Html finally.");
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (htmlFileSdcardFile != null && htmlFileSdcardFile.exists() && htmlFileSdcardFile.length() > 0) {
            try {
                try {
                    Document dom = Jsoup.parse(htmlFileSdcardFile, "utf-8");
                    if (isBodyEmpty(dom)) {
                        String embedded = extractEmbeddedExcelHtml(docFile);
                        if (!TextUtils.isEmpty(embedded)) {
                            dom.body().html(embedded);
                            Logger2.info("docx2Html embedded fallback used.");
                        }
                    }
                    if (htmlFileSdcardFile.exists()) {
                        htmlFileSdcardFile.delete();
                    }
                    htmlFileSdcardFile.getParentFile().mkdirs();
                    htmlFileSdcardFile.createNewFile();
                    fos = new FileOutputStream(htmlFileSdcardFile);
                    bw = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));

                    String html = normalizeMargins(dom);

                    //加入 viewport
                    html = html.replace("<head>", "<head>"+"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">");
                    //加入图片缩放脚本
                    html = html.replace("</body>",
                            "<script>var ppi=450\n     var pc=96\n     var mobile_base = 160\n     function setPPI(p){\n        ppi = p\n        var scale = ppi/pc - 0.75\n        if(scale>3){\n            scale = 3\n        }\n        var list = document.getElementsByTagName('img')\n        for(var i = 0;i<list.length;i++){\n            var inIdx = list[i].style.width.indexOf(\"in\")\n            if(list[i].style.width.indexOf(\"in\")!=-1){\n                var origin_w = parseFloat(list[i].style.width.substr(0,inIdx));\n                var origin_h = parseFloat(list[i].style.height.substr(0,inIdx));\n                var target_w = origin_w * scale;\n                var target_h = origin_h * scale;\n                list[i].style.width = target_w + 'in'\n                list[i].style.height = target_h + 'in'\n                list[i].style.verticalAlign = 'middle'\n            }\n        }\n     }\n     setPPI(450)</script></body>"
                    );
                    bw.write(html);

                    Logger2.info("rewrite docxHtml finish.");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {
                try {
                    if (bw != null)
                        bw.close();
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return path + "_temp.html";
        }
        return decryptFailed ? "-1" : "";
    }

    /**
     * Excel 转 HTML
     *
     * @param files 格式转换的文件
     * @param path  转换后文件要保存的位置
     * @return 返回的路径是转换后文件的绝对路径
     */
    public static String excel2Html(String files, String path) {

        if (!path.endsWith("/"))
            path += "/";
        int indxx = files.lastIndexOf(File.separatorChar);
        String fileidstr = files.substring(indxx + 1);
        int startname = fileidstr.indexOf(".");
        String strhtmlName = fileidstr.substring(0, startname);
        InputStream is = null;
        BufferedWriter bw = null;
        OutputStream fos = null;

        File htmlFileSdcardFile = null;
        try {
            File file = new File(files);
            is = new FileInputStream(file);
            String html = "";

            String pass = PreferenceStore.getStringWithDefault(MyApplication.getAppInstance(), "KEY_NAME_DOCUMENT_PASSWORD", "");
            Workbook wb;
            if (!TextUtils.isEmpty(pass)) {
                wb = WorkbookFactory.create(is, pass);
            } else {
                wb = WorkbookFactory.create(is);
            }

            html = "<!DOCTYPE html><html>" +
                    "<head><meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" " +
                    "name=\"viewport\"/>" +
                    "<title>" + escapeHtml(files) + "</title>" +
                    "<body>" +
                    "<div>" +
                    (wb instanceof XSSFWorkbook ? workbookToHtmlTable((XSSFWorkbook) wb, true) :
                            wb instanceof HSSFWorkbook ? workbookToHtmlTable((HSSFWorkbook) wb, true) : null) +
                    "</div>" +
                    "</body>" +
                    "<script type=\"text/javascript\" src=\"http://api.xkw.com/mathjax/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" +
                    "<script type=\"text/x-mathjax-config\">\n" +
                    "      MathJax.Hub.Config({\n" +
                    "          messageStyle: 'none',\n" +
                    "          jax: [\"input/MathML\",\"output/SVG\"],\n" +
                    "          extensions: [\"mml2jax.js\",\"MathEvents.js\"]\n" +
                    "      })\n" +
                    "</script> " +
                    "<style type=\"text/css\">\n" +
                    "*{max-width:100% !important; word-wrap: break-all; word-break: break-all;} .mjx-chtml{white-space: normal!important;}" +
                    "table{width:100% !important;}" +
                    "body{margin:0}\n        </style>" +
                    "</html>";
            htmlFileSdcardFile = new File(path + "_temp.html");
            if (htmlFileSdcardFile.exists()) {
                htmlFileSdcardFile.delete();
            }
            htmlFileSdcardFile.getParentFile().mkdirs();
            htmlFileSdcardFile.createNewFile();
            fos = new FileOutputStream(htmlFileSdcardFile);
            bw = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"));
            bw.write(html);
            Logger2.info("excel2Html finish.");
        } catch (Exception e) {
            Logger2.info("excel2Html exception.");
            e.printStackTrace();
            if (e instanceof EncryptedDocumentException) {
                ToastUtils.show("文档解密失败，请检查密码");
            }
        } finally {
            Logger2.info("excel2Html finally.");
            try {
                if (bw != null) {
                    bw.close();
                }
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (htmlFileSdcardFile != null && htmlFileSdcardFile.exists() && htmlFileSdcardFile.length() > 0) {
            return path + "_temp.html";
        }
        return "";
    }

    /**
     * Best-effort extraction of plain text from a WordDocument stream.
     * This is a fallback for malformed legacy DOC files.
     */
    public static String extractWordText(byte[] wordDoc, byte[] tableStream) {
        try {
            int b0 = readUnsignedShort(wordDoc, 0);
            if (b0 != 0xA5EC && b0 != 0xA5DC) {
                return null;
            }
            int flags = readUnsignedShort(wordDoc, 10);
            boolean fExtChar = (flags & 0x1000) != 0;
            int fcMin = readInt(wordDoc, 24);
            int fcMac = readInt(wordDoc, 28);
            int nFib = readUnsignedShort(wordDoc, 2);
            StringBuilder sb = new StringBuilder();
            if (nFib >= 0x00C1) {
                int base = 32;
                int csw = readUnsignedShort(wordDoc, base);
                int fibRgW = base + 2;
                int fibRgLwOffset = fibRgW + csw * 2;
                if (fibRgLwOffset + 2 > wordDoc.length) return null;
                int cslw = readUnsignedShort(wordDoc, fibRgLwOffset);
                int fibRgLwBase = fibRgLwOffset + 2;
                int fibRgFcLcbOffset = fibRgLwBase + cslw * 4;
                if (fibRgFcLcbOffset + 2 > wordDoc.length) return null;
                int fibRgFcLcb97 = fibRgFcLcbOffset + 2;
                int clxOffset = fibRgFcLcb97 + 33 * 8;
                if (clxOffset + 8 <= wordDoc.length) {
                    int fcClx = readInt(wordDoc, clxOffset);
                    int lcbClx = readInt(wordDoc, clxOffset + 4);
                    if (tableStream != null && lcbClx > 0 && fcClx >= 0 && fcClx + lcbClx <= tableStream.length) {
                        appendPieceTableText(sb, tableStream, fcClx, lcbClx, wordDoc);
                    }
                }
            }
            if (sb.length() == 0) {
                // Fallback to contiguous text if piece table is not available.
                if (fcMin >= 0 && fcMac > fcMin && fcMac <= wordDoc.length) {
                    if (fExtChar) {
                        for (int i = fcMin; i + 1 < fcMac; i += 2) {
                            sb.append((char) readUnsignedShort(wordDoc, i));
                        }
                    } else {
                        sb.append(new String(wordDoc, fcMin, fcMac - fcMin, "GBK"));
                    }
                }
            }
            StringBuilder cleaned = new StringBuilder(sb.length());
            for (int i = 0; i < sb.length(); i++) {
                char c = sb.charAt(i);
                if (c == 0x01 || c == 0x08) {
                    continue;
                }
                cleaned.append(c);
            }
            return cleaned.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int readUnsignedShort(byte[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    public static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF)
                | ((data[offset + 1] & 0xFF) << 8)
                | ((data[offset + 2] & 0xFF) << 16)
                | ((data[offset + 3] & 0xFF) << 24);
    }

    public static Workbook createWorkbookFromStream(InputStream in) {
        try {
            byte[] payload = readAllBytes(in);
            try {
                return WorkbookFactory.create(new ByteArrayInputStream(payload));
            } catch (Exception ignored) {
                // fall through to OLE entry handling
            }
            POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(payload));
            try {
                for (Entry entry : fs.getRoot()) {
                    if (!(entry instanceof DocumentEntry)) continue;
                    try {
                        byte[] entryBytes = readEntryBytes((DocumentEntry) entry);
                        Workbook direct = createWorkbook(entryBytes);
                        if (direct != null) {
                            return direct;
                        }
                        Ole10Native ole = new Ole10Native(entryBytes, 0);
                        Workbook oleWorkbook = createWorkbook(ole.getDataBuffer());
                        if (oleWorkbook != null) {
                            return oleWorkbook;
                        }
                    } catch (Exception ignored) {
                    }
                }
            } finally {
                fs.close();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public static byte[] readEntryBytes(DocumentEntry entry) throws IOException {
        DocumentInputStream input = new DocumentInputStream(entry);
        try {
            return readAllBytes(input);
        } finally {
            input.close();
        }
    }

    public static String readTextFile(String filePath) {
        String txtFile = "";
        try {
            InputStream is = new FileInputStream(filePath);
            String encoding = detectTextEncoding(filePath);
            InputStreamReader isr = new InputStreamReader(is, encoding);
            BufferedReader br = new BufferedReader(isr);
            String strline;
            while ((strline = br.readLine()) != null) {
                txtFile = txtFile + strline + "\n";
            }
            is.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return txtFile;
    }

    /**
     * javabean字体水平位置对应于css text-align
     */
    public static String horizontalAlignmentCss(HorizontalAlignment alignment) {
        String align;
        switch (alignment) {
            case CENTER:
                align = "center";
                break;
            case RIGHT:
                align = "right";
                break;
            case LEFT:
            default:
                align = "left";
                break;
        }
        return align;
    }

    /**
     * 将颜色16进制补位，如果只有一位补齐两位。java在做字节转16禁止的时候
     * 如果只有一位数会只返回一位 例如，（byte）10 转成hex结果为A
     */
    public static String padHex(String str) {
        if (str != null && str.length() < 2) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * javabean颜色对应css颜色
     */
    public static String colorToHex(HSSFColor color) {
        StringBuffer colorStringBuf = new StringBuffer("");
        if (color != null) {
            if (HSSFColor.HSSFColorPredefined.AUTOMATIC.getIndex() == color.getIndex()) {
                return null;
            }
            colorStringBuf.append("#");
            for (int i = 0; i < color.getTriplet().length; i++) {
                colorStringBuf.append(padHex(Integer.toHexString(color.getTriplet()[i])));
            }
        }

        return colorStringBuf.toString();
    }

    /**
     * 设置css边框样式
     *
     * @param side  方向
     * @param style 样式
     * @param color 颜色
     * @return css样式
     */
    public static String xssfBorderCss(int side, BorderStyle style, XSSFColor color) {
        short s = 0;
        if (style != null)
            s = style.getCode();
        if (s == 0) {
            return borderSides[side] + borderStyles[s] + "#d0d7e5 1px;";
        } else if (color != null && !"".equals(color)) {
            String value = color.getARGBHex();
            if (value != null && value.length() >= 1) {
                value = "#" + value.substring(2);
            } else {
                value = "#000000";
            }
            return borderSides[side] + borderStyles[s] + value + " 1px;";
        }
        return "";
    }

    /**
     * javabean垂直位置对应css vertical-align
     */
    public static String verticalAlignmentCss(VerticalAlignment alignment) {
        String align;
        switch (alignment) {
            case TOP:
                align = "top";
                break;
            case CENTER:
                align = "center";
                break;
            case BOTTOM:
                align = "bottom";
                break;
            case JUSTIFY:
            default:
                align = "middle";
                break;
        }
        return align;
    }

    /**
     * 设置单元格样式
     */
    public static void appendCellStyle(Workbook wb, Sheet sheet, Cell cell, StringBuffer sb) {
        CellStyle cellStyle = cell.getCellStyle();
        if (cellStyle != null) {
            HorizontalAlignment alignment = cellStyle.getAlignment();
            sb.append("align='" + horizontalAlignmentCss(alignment) + "' ");//单元格内容的水平对齐方式
            VerticalAlignment verticalAlignment = cellStyle.getVerticalAlignment();
            sb.append("valign='" + verticalAlignmentCss(verticalAlignment) + "' ");//单元格中内容的垂直排列方式
            if (wb instanceof XSSFWorkbook) {
                XSSFFont font = ((XSSFCellStyle) cellStyle).getFont();
                boolean isbold = font.getBold();
                sb.append("style='");
                sb.append("font-weight:" + (isbold ? 700 : 400) + ";");//字体加粗
                sb.append("font-size: " + font.getFontHeight() / 2 + "%;");//字体大小
                int columnIndex = cell.getColumnIndex();
                sb.append("width:" + sheet.getColumnWidthInPixels(columnIndex) + "px;");
                XSSFColor xssfColor = font.getXSSFColor();
                if (xssfColor != null && !"".equals(xssfColor)) {
                    String htmlColor = xssfColor.getARGBHex();
                    if (htmlColor != null)
                        sb.append("color:#" + htmlColor.substring(2) + ";");
                }
                XSSFColor bgColor = (XSSFColor) cellStyle.getFillForegroundColorColor();
                if (bgColor != null && !"".equals(bgColor)) {
                    String bgColorStr = bgColor.getARGBHex();
                    if (bgColorStr != null)
                        sb.append("background-color:#" + bgColorStr.substring(2) + ";");//背景颜色
                }
                XSSFCellStyle xCellStyle = (XSSFCellStyle) cellStyle;
                sb.append(xssfBorderCss(0, cellStyle.getBorderTop(), xCellStyle.getTopBorderXSSFColor()));
                sb.append(xssfBorderCss(1, cellStyle.getBorderRight(), xCellStyle.getRightBorderXSSFColor()));
                sb.append(xssfBorderCss(2, cellStyle.getBorderBottom(), xCellStyle.getBottomBorderXSSFColor()));
                sb.append(xssfBorderCss(3, cellStyle.getBorderLeft(), xCellStyle.getLeftBorderXSSFColor()));

            } else if (wb instanceof HSSFWorkbook) {
                HSSFFont hssfFont = ((HSSFCellStyle) cellStyle).getFont(wb);
                boolean isbold = hssfFont.getBold();
                short color = hssfFont.getColor();
                sb.append("style='");
                HSSFPalette palette = ((HSSFWorkbook) wb).getCustomPalette();
                HSSFColor hc = palette.getColor(color);
                sb.append("font-weight:" + (isbold ? 700 : 400) + ";");
                sb.append("font-size: " + hssfFont.getFontHeight() / 2 + "%;");
                String fontColor = colorToHex(hc);
                if (fontColor != null && !"".equals(fontColor.trim())) {
                    sb.append("color:" + fontColor + ";");
                }
                int columnIndex = cell.getColumnIndex();
                sb.append("width:" + sheet.getColumnWidthInPixels(columnIndex) + "px;");

                HSSFColor bgColor = palette.getColor(cellStyle.getFillForegroundColor());
                String bgColorStr = colorToHex(bgColor);
                if (bgColorStr != null && !"".equals(bgColorStr.trim())) {
                    sb.append("background-color:" + bgColorStr + ";");
                }
                sb.append(hssfBorderCss(palette, 0, cellStyle.getBorderTop(), cellStyle.getTopBorderColor()));
                sb.append(hssfBorderCss(palette, 1, cellStyle.getBorderRight(), cellStyle.getRightBorderColor()));
                sb.append(hssfBorderCss(palette, 3, cellStyle.getBorderLeft(), cellStyle.getLeftBorderColor()));
                sb.append(hssfBorderCss(palette, 2, cellStyle.getBorderBottom(), cellStyle.getBottomBorderColor()));
            }
            sb.append("' ");
        }
    }

    /**
     * 设置css单元格边框
     *
     * @param p     HSSFPalette
     * @param side  方向
     * @param style 样式
     * @param color 颜色索引
     * @return css样式
     */
    public static String hssfBorderCss(HSSFPalette p, int side, BorderStyle style, short color) {
        short s = 0;
        if (style != null)
            s = style.getCode();
        if (s == 0) {
            return borderSides[side] + borderStyles[s] + "#d0d7e5 1px;";
        } else {
            String printColor = colorToHex(p.getColor(color));
            if (printColor == null || printColor.length() < 1) {
                printColor = "#000000";
            }
            return borderSides[side] + borderStyles[s] + printColor + " 1px;";
        }
    }

    /**
     * 单元格内容转为文本
     */
    public static String cellToText(Cell strHSSFCell) {
        double doublevalue;
        String strCell = new String();
        switch (strHSSFCell.getCellType()) {
            case NUMERIC://数值型时
                if (DateUtil.isCellDateFormatted(strHSSFCell)) {
                    CellStyle style = strHSSFCell.getCellStyle();
                    Date dd = strHSSFCell.getDateCellValue();
                    SimpleDateFormat sdf;
                    if (style.getDataFormat() == HSSFDataFormat
                            .getBuiltinFormat("h:mm")) {
                        sdf = new SimpleDateFormat("HH:mm");
                        strCell = sdf.format(dd);
                    } else {
                        sdf = new SimpleDateFormat("yyyy-MM-dd");
                        strCell = sdf.format(dd);
                    }
                } else if (strHSSFCell.getCellStyle().getDataFormat() == 58) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    double value = strHSSFCell.getNumericCellValue();
                    Date date = DateUtil.getJavaDate(value);
                    strCell = sdf.format(date);
                } else {
                    doublevalue = strHSSFCell.getNumericCellValue();
                    CellStyle style = strHSSFCell.getCellStyle();
                    DecimalFormat format = new DecimalFormat();
                    String temp = style.getDataFormatString();
                    if (temp.equals("General")) {
                        strCell = NumberToTextConverter.toText(doublevalue);
                    } else {
                        strCell = format.format(doublevalue);
                    }
                }
                break;
            case STRING://字符串
                strCell = strHSSFCell.getRichStringCellValue().toString();
                break;
            case BOOLEAN://布尔类型
                strCell = strHSSFCell.getBooleanCellValue() + "";
                break;
            case FORMULA://公式
                switch (strHSSFCell.getCachedFormulaResultType()) {
                    case NUMERIC:
                        strCell = NumberToTextConverter.toText(strHSSFCell.getNumericCellValue());
                        break;
                    case STRING:
                        strCell = strHSSFCell.getRichStringCellValue().toString();
                        break;
                    case BOOLEAN:
                        strCell = strHSSFCell.getBooleanCellValue() + "";
                        break;
                    default:
                        break;
                }
                break;
            case _NONE:
            case BLANK://空类型
            case ERROR://错误
            default:
                break;
        }
        return strCell;
    }

    /**
     * 根据文件检测文本编码
     *
     * @param src 文件路径
     * @return 编码标准名称
     */
    public static String detectTextEncoding(String src) {
        String result = "GBK";
        byte[] b = new byte[3];
        try {
            BufferedInputStream bin = new BufferedInputStream(new FileInputStream(src));
            bin.mark(0);
            int p = (bin.read(b, 0, 3));
            if (p == -1) {
                bin.close();
                return result;
            }
            boolean checked = false;
            if (b[0] == -1 && b[1] == -2) // UTF-16LE//(+FF FE)
            {
                result = "UTF-16LE";
                checked = true;
            } else if (b[0] == -2 && b[1] == -1) // UTF-16BE(+FE FF)
            {
                result = "UTF-16BE";
                checked = true;
            } else if (b[0] == -17 && b[1] == -69 && b[2] == -65) { //UTF-8（+EF BB BF）
                result = "UTF-8";
                checked = true;
            }
            bin.reset();
            if (!checked) {
                int len = 0;
                int loc = 0;
                while ((p = bin.read()) != -1) {
                    loc++;
                    if (p >= 0xF0) // 小于0x80的是标准的ASC2编码
                    {
                        result = "GBK";
                        break;
                    } else if (0x80 <= p && p <= 0xBF) {
                        break;
                    } else if (0xC0 <= p && p <= 0xDF) {
                        p = bin.read();
                        if (0x80 <= p && p <= 0xBF) {
                            // 有可能是UTF－8编码，继续
                        } else
                            break;
                    } else if (0xE0 <= p && p <= 0xEF) {
                        // 也有可能出错，但是几率较小
                        p = bin.read();
                        if (0x80 <= p && p <= 0xBF) {
                            p = bin.read();
                            if (0x80 <= p && p <= 0xBF) {
                                result = "UTF-8";
                                break;
                            } else
                                break;
                        } else
                            break;
                    }
                }
                Logger2.verbose(loc + " " + Integer.toHexString(p));
            }
            bin.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;

    }

    public static String workbookToHtmlTable(Workbook wb, boolean includeStyle) {
        StringBuffer sb = new StringBuffer();
        Sheet sheet = wb.getSheetAt(0);//默认显示第一个Sheet
        int lastRowNum = sheet.getLastRowNum();
        Map<String, String>[] maps = buildMergeMaps(sheet);
        Map<String, String> rowSpanMap = maps[0];//合并区域起点 -> 终点
        Map<String, String> colSpanMap = maps[1];//被合并覆盖的单元格
        sb.append("<table style='border-collapse:collapse;' width='100%'>");
        for (int rowNum = sheet.getFirstRowNum(); rowNum <= lastRowNum; rowNum++) {//遍历行
            Row row = sheet.getRow(rowNum);
            if (row == null) {
                sb.append("<tr><td > &nbsp;</td></tr>");//输出空行
                continue;
            }
            sb.append("<tr>");//输出行开始<tr>

            short lastCellNum = row.getLastCellNum();
            for (int columnNum = 0; columnNum < lastCellNum; columnNum++) {

                Cell cell = row.getCell(columnNum);//得到单元格
                if (cell == null) {
                    sb.append("<td>&nbsp;</td>");//输出空单元格
                    continue;
                }
                String stringValue = cellToText(cell);
                if (rowSpanMap.containsKey(rowNum + "," + columnNum)) {
                    String spanStr = rowSpanMap.get(rowNum + "," + columnNum);
                    rowSpanMap.remove(rowNum + "," + columnNum);
                    String[] spanStrs = spanStr.split(",");
                    int rowSpan = Integer.valueOf(spanStrs[0]);
                    int colSpan = Integer.valueOf(spanStrs[1]);
                    sb.append("<td rowspan= '" + (rowSpan - rowNum + 1) + "' colspan= '" + (colSpan - columnNum + 1) + "' ");
                } else if (colSpanMap.containsKey(rowNum + "," + columnNum)) {
                    colSpanMap.remove(rowNum + "," + columnNum);
                    continue;
                } else {
                    sb.append("<td ");
                }
                if (includeStyle) {
                    appendCellStyle(wb, sheet, cell, sb);//设置单元格样式
                }
                sb.append(">");
                if (stringValue == null || "".equals(stringValue.trim())) {
                    sb.append(" &nbsp; ");
                } else {
                    // 将单元格内容中的不换行空格置为“&nbsp;”
                    sb.append(escapeHtml(stringValue).replace(String.valueOf((char) 160), "&nbsp;"));
                }
                sb.append("</td>");
            }
            sb.append("</tr>");
        }
        sb.append("</table>");
        return sb.toString();
    }

    /**
     * 构建合并单元格的map集合
     *
     * @param sheet Sheet对象
     * @return 存放合并单元格的map
     */
    public static Map<String, String>[] buildMergeMaps(Sheet sheet) {

        Map<String, String> rowSpanMap = new HashMap<String, String>();
        Map<String, String> colSpanMap = new HashMap<String, String>();
        for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
            CellRangeAddressBase cellAddr = sheet.getMergedRegion(i);
            // 得到合并单元格的起始行，结束行，起始列，结束列
            int firstRow = cellAddr.getFirstRow();
            int firstColumn = cellAddr.getFirstColumn();
            int lastRow = cellAddr.getLastRow();
            int lastColumn = cellAddr.getLastColumn();
            rowSpanMap.put(firstRow + "," + firstColumn, lastRow + "," + lastColumn);
            // 合并单元格0行，0列，左上角start（0,0），右下角end（1,2）,0:mergeCell-->1.0,1.1,1.2
            for (int j = firstRow; j <= lastRow; j++) {
                for (int k = firstColumn; k <= lastColumn; k++) {
                    colSpanMap.put(j + "," + k, "");
                }
            }
            colSpanMap.remove(firstRow + "," + firstColumn);//移除0.0,如果0.0出现在spanMap，则造成td丢失
        }
        return new Map[]{rowSpanMap, colSpanMap};
    }

    public static String escapeHtml(String text) {
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;");
    }

    public static boolean isBodyEmpty(Document dom) {
        try {
            Element body = dom.body();
            if (body == null) return false;
            String text = body.text();
            if (!TextUtils.isEmpty(text.trim())) return false;
            return body.getElementsByTag("img").isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
