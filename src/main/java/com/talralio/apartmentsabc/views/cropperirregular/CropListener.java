package com.talralio.apartmentsabc.views.cropperirregular;

public interface CropListener {
}
