// Stand-in for Baidu OCR SDK's GeneralParams: options of an accurate text recognition.
package com.baidu.ocr.sdk.model;

public class GeneralParams extends GeneralBasicParams {
    private boolean vertexesLocation;
    private String recognizeGranularity;

    public void setVertexesLocation(boolean vertexesLocation) {
        this.vertexesLocation = vertexesLocation;
    }

    public boolean isVertexesLocation() {
        return vertexesLocation;
    }

    public void setRecognizeGranularity(String recognizeGranularity) {
        this.recognizeGranularity = recognizeGranularity;
    }

    public String getRecognizeGranularity() {
        return recognizeGranularity;
    }
}
