// Stand-in for an R8-renamed ML Kit vision pipeline class
// (com.google.android.libraries.vision.visionkit.pipeline.f0) that the project only names as a
// constructor parameter type.
package com.google.android.libraries.vision.visionkit.pipeline;

public final class f0 {
}
