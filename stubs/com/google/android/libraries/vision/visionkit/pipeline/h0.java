// Stand-in for an R8-renamed ML Kit vision pipeline class
// (com.google.android.libraries.vision.visionkit.pipeline.h0) that the project only names as a
// constructor parameter type.
package com.google.android.libraries.vision.visionkit.pipeline;

public final class h0 {
}
