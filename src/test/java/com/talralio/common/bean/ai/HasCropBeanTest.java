package com.talralio.common.bean.ai;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HasCropBeanTest {
    /** The factory gives this bean with the response's fields. */
    @Test
    public void objectFromDataGivesThisBean() {
        Object bean = HasCropBean.objectFromData("{\"id\":5,\"image_uri\":\"a.png\"}");
        assertEquals("a.png", ((HasCropBean) bean).getImage_uri());
    }
}
