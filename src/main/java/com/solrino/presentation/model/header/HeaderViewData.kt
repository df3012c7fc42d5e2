/*
 * Sealed base type that closes the set of page header view data variants.
 */
package com.solrino.presentation.model.header

public sealed class HeaderViewData
