/*
 * Reports a click in a PuzzleLayout with the layer and position clicked.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.apartmentsabc.views.puzzle.PuzzleLayout;

public interface OnPuzzleItemClickListener {
    void onItemClick(PuzzleLayout puzzleLayout, int layer, int position);
}
