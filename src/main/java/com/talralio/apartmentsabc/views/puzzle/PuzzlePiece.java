/*
 * Empty class; PuzzleView gives each picture its own instance to report selections.
 */
package com.talralio.apartmentsabc.views.puzzle;

public class PuzzlePiece {
}
