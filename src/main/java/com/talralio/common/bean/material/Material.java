package com.talralio.common.bean.material;

public class Material {
}
