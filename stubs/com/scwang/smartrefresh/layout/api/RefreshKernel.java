// Stand-in for SmartRefreshLayout v1's RefreshKernel (com.scwang.smartrefresh:SmartRefreshLayout): what a header or
// footer may ask of its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
