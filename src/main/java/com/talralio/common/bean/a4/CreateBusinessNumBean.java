/*
 * Collects the request parameters for creating a print task: density, copies, page range, duplex
 * flag, paper type, print mode, device serial, file name and source URL. The fields start with
 * defaults that describe a single copy of page 1 in mode 1, and callers override them through
 * setters before sending.
 */
package com.talralio.common.bean.a4;

/**
 * 创建业务编号 请求参数
 */

public class CreateBusinessNumBean {

    /**
     * {
     *   "concentration":1,//
     *   "copies":1,//打印分数 任务中填充一份
     *   "duplexPrint":false,//true 双面打印;false 单面打印
     *   "endPage":1,//
     *   "paperType":1,1:方格 2:计算纸 3:空白 4:英格
     *   "pp":"学生练字纸",//
     *   "printFileName":"学生练字纸",
     *   "printMode":1,//打印模式 1:快速打印 2:标准打印
     *   "serialNo":"e0ebbf49",//项目暂时是固定 设备唯一值
     *   "srcUrl":"http://img95.699pic.com/xsj/1t/kh/v4.jpg",//
     *   "startPage":1
     * }
     */

    private int concentration =2;
    /**
     * With the defaults, a new instance asks for one copy from page 1 to page 1 in print mode 1
     * with concentration 2. The sample above shows concentration 1, so the default here differs
     * from the sample.
     */
    private int copies = 1;
    /**
     * duplexPrint starts false, which the sample note gives as single-sided printing.
     */
    private boolean duplexPrint;
    private int endPage = 1;
    /**
     * paperType has no default and stays 0 unless set, while the sample lists codes 1 to 4.
     */
    private int paperType;
    private String pp;
    private String printFileName;
    private int printMode = 1;
    private String serialNo;
    private String srcUrl;
    private int startPage =1;
    public int getConcentration() {
        return concentration;
    }

    public int getCopies() {
        return copies;
    }

    /**
     * This boolean getter is named get rather than is.
     */
    public boolean getDuplexPrint() {
        return duplexPrint;
    }

    public int getEndPage() {
        return endPage;
    }

    public int getPaperType() {
        return paperType;
    }

    public String getPp() {
        return pp;
    }

    public String getPrintFileName() {
        return printFileName;
    }

    public int getPrintMode() {
        return printMode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setConcentration(int concentration) {
        this.concentration = concentration;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setDuplexPrint(boolean duplexPrint) {
        this.duplexPrint = duplexPrint;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public void setPrintFileName(String printFileName) {
        this.printFileName = printFileName;
    }

    public void setPrintMode(int printMode) {
        this.printMode = printMode;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    /**
     * The output lists all eleven fields, with the String fields in single quotes and null printed
     * as 'null'.
     */
    @Override public String toString() {
        return "CreateBusinessNumBean{" +
            "concentration=" + concentration +
            ", copies=" + copies +
            ", duplexPrint=" + duplexPrint +
            ", endPage=" + endPage +
            ", paperType=" + paperType +
            ", pp='" + pp + '\'' +
            ", printFileName='" + printFileName + '\'' +
            ", printMode=" + printMode +
            ", serialNo='" + serialNo + '\'' +
            ", srcUrl='" + srcUrl + '\'' +
            ", startPage=" + startPage +
            '}';
    }
}
