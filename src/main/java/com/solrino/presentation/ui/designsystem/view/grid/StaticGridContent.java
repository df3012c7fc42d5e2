/*
 * Package-private enum with one constant, Content, visible only inside the grid package.
 */
package com.solrino.presentation.ui.designsystem.view.grid;

enum StaticGridContent { Content }
