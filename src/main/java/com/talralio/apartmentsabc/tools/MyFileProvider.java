package com.talralio.apartmentsabc.tools;

import androidx.core.content.FileProvider;

/**
 * 应用自定义的 FileProvider
 */

public class MyFileProvider extends FileProvider {
}
