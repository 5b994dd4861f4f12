package com.widget.miaotu.common.utils.bean;

import android.text.method.LinkMovementMethod;

/**
 * Lets the tappable spans of a TextView receive taps.
 */
public class TextMovementMethod extends LinkMovementMethod {
}
