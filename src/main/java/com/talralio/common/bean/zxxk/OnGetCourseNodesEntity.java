package com.talralio.common.bean.zxxk;

public class OnGetCourseNodesEntity {
}
