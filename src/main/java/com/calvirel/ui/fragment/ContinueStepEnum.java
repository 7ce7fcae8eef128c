/*
 * Three step values passed to IDPalFragmentChannel.onContinue, with ordinals 0 to 2.
 */
package com.calvirel.ui.fragment;

public enum ContinueStepEnum {
    ONE,
    TWO,
    THREE;
}
