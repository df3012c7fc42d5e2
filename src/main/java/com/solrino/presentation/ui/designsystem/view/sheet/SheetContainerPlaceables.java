/*
 * Package-private names for the two parts a sheet container lays out: avatar and content.
 */
package com.solrino.presentation.ui.designsystem.view.sheet;

enum SheetContainerPlaceables { AVATAR, CONTENT }
