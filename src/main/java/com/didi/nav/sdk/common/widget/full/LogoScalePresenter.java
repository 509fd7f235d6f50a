package com.didi.nav.sdk.common.widget.full;

/** Presents the map logo and scale beside a full-screen navigation view. */
public class LogoScalePresenter {
}
