package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class DrawableDraftSticker implements Serializable {
}
