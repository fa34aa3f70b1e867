package com.welvelix.ui.view;

/**
 * The pages of the Pro upgrade banner, in order; the page listener captions pages 0 to 2.
 */
public enum ProLicenseBannerType {
    TIP_1,
    TIP_2,
    TIP_3
}
