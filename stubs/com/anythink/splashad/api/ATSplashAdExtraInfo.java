package com.anythink.splashad.api;

/**
 * Part of the TopOn stand-in: details of a splash dismiss.
 */
public class ATSplashAdExtraInfo {
}
