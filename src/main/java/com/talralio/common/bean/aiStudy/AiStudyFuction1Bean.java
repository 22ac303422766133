package com.talralio.common.bean.aiStudy;

public class AiStudyFuction1Bean {
}
