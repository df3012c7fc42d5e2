package com.solrino.presentation.ui.designsystem.theme.colors

/**
 * Built once, so every caller shares this one palette. All arguments are
 * positional colors of the same type, so a reordered argument list still compiles but moves
 * colors to the wrong roles. The neutral Text and Icon groups take the same six colors in the
 * same order. Danger border and icon share MARILYN_100. Disabled text and icon share one tone,
 * and disabled background and border share another. Change paired roles together to keep them
 * matching.
 */
private val SolrinoLightColorPalette = SolrinoColorPalette(
    NeutralColors(
        NeutralColors.Text(
            SOULAGES_100,
            SOULAGES_80,
            DAVID_100,
            SOULAGES_100,
            DAVID_100,
            SUNFLOWER_100,
        ),
        NeutralColors.Background(
            DAVID_100,
            LA_PIE_90,
            LA_PIE_100,
            LA_PIE_90,
            LA_PIE_80,
            LA_PIE_100,
            SOULAGES_100,
            SOULAGES_80,
            SOULAGES_100,
            SOULAGES_80,
            DAVID_100,
            LA_PIE_90,
            SUNFLOWER_100,
            SUNFLOWER_300,
            SUNFLOWER_400,
        ),
        NeutralColors.Icon(
            SOULAGES_100,
            SOULAGES_80,
            DAVID_100,
            SOULAGES_100,
            DAVID_100,
            SUNFLOWER_100,
        ),
        NeutralColors.Border(
            LA_PIE_100,
            SOULAGES_60,
            SOULAGES_100,
            SOULAGES_100,
            DAVID_100,
            ISHTAR_90,
        ),
    ),
    DangerColors(
        DangerColors.Text(MARILYN_400),
        DangerColors.Background(
            MARILYN_400,
            MARILYN_300,
            MARILYN_60,
            MARILYN_70,
            MARILYN_500,
        ),
        DangerColors.Border(MARILYN_100),
        DangerColors.Icon(MARILYN_100),
    ),
    SuccessColors(
        SuccessColors.Text(OBAMA_500),
        SuccessColors.Icon(OBAMA_100),
        SuccessColors.Background(
            OBAMA_100,
            OBAMA_60,
            OBAMA_90,
        ),
        SuccessColors.Border(OBAMA_100),
    ),
    InformativeColors(
        InformativeColors.Text(ISHTAR_300),
        InformativeColors.Background(
            ISHTAR_90,
            ISHTAR_60,
        ),
    ),
    WarningColors(
        WarningColors.Text(HAYSTACK_500),
        WarningColors.Background(SUNFLOWER_60),
    ),
    DisabledColors(
        DisabledColors.Text(SOULAGES_50),
        DisabledColors.Icon(SOULAGES_50),
        DisabledColors.Background(LA_PIE_90),
        DisabledColors.Border(LA_PIE_90),
    ),
    ExtendedPalette(
        DAVID_100,
        SOULAGES_100,
        SOULAGES_80,
        SOULAGES_70,
        ISHTAR_100,
        LA_PIE_100,
        LA_PIE_90,
        SOCIAL_BUTTON_BORDER_COLOR,
        MARILYN_100,
        BACKGROUND_WEAK_GREY_DARK_THEME,
        TEXT_MEDIUM_GREY_DARK_THEME,
        BACKGROUND_COLOR,
        GREY,
        WHITE,
        TRANSPARENT,
        MARILYN_300,
        SUNFLOWER_100,
    ),
    true,
)

/**
 * Returns the same shared instance on every call.
 */
fun getSolrinoLightColorPalette(): SolrinoColorPalette = SolrinoLightColorPalette
