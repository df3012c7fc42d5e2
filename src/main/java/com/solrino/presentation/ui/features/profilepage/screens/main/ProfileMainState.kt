/*
 * Immutable profile screen state holding loading, guest and error flags, optional images and
 * location, the user name, and the tabs to show; defaults give an idle state with all six tabs.
 */
package com.solrino.presentation.ui.features.profilepage.screens.main

data class ProfileMainState(
	val loading: Boolean = false,
	val isGuest: Boolean = false,
	val isError: Boolean = false,
	val userProfileImage: String? = null,
	val userHeaderImage: String? = null,
	val userName: String = "",
	val userLocation: String? = null,
	val availableTabs: List<TabSection> = DEFAULT_SECTIONS
) {
	/**
	 * Each tab carries a fixed index from 0 to 5, used to order the tab list.
	 */
	sealed class TabSection(val index: Int) {
		object Objects : TabSection(0)
		object Artists : TabSection(1)
		object Places : TabSection(2)
		object Scans : TabSection(3)
		object Tours : TabSection(4)
		object Exhibition : TabSection(5)
	}

	private companion object {
		/**
		 * sortedBy orders tabs by index regardless of how they are listed, so Objects (0) comes
		 * first and Exhibition (5) last.
		 */
		private val DEFAULT_SECTIONS = listOf(
			TabSection.Objects,
			TabSection.Artists,
			TabSection.Places,
			TabSection.Scans,
			TabSection.Tours,
			TabSection.Exhibition
		).sortedBy { it.index }
	}
}
