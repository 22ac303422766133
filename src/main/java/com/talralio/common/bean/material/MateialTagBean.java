package com.talralio.common.bean.material;

public class MateialTagBean {

    /**
     * The tag entry as this bean names it; the same fields as the top-level MateialTag.
     */
    public static class MateialTag extends com.talralio.common.bean.material.MateialTag {

        public MateialTag() {
        }
    }
}
