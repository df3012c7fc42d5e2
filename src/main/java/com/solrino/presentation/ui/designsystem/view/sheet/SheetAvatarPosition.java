/*
 * Three placements, START, CENTER or END, for the avatar within a sheet.
 */
package com.solrino.presentation.ui.designsystem.view.sheet;

public enum SheetAvatarPosition {
    START,
    CENTER,
    END,
}
