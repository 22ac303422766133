package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class LabelDraft implements Serializable {
}
