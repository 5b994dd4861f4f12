/*
 * Empty marker interface with no members for view types to implement.
 */
package com.widget.miaotu.base;

public interface MVCView {
}
