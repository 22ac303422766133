package com.talralio.apartmentsabc.views.material;

import com.talralio.apartmentsabc.activity.material.MaterialSearchActivity;

/**
 * Material search from the cloud materials page: the app's material search screen (hot tags,
 * keyword search, results with print).
 */
public class SearchMaterialActivity extends MaterialSearchActivity {
}
