/*
 * Registers a FileProvider subclass with no added behaviour, so it can be referenced under its own
 * class name.
 */
package com.widget.miaotu.master.picker.utils;

import androidx.core.content.FileProvider;

public class DmcFileProvider extends FileProvider {

}
