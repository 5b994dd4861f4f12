/*
 * Declares an empty class with no fields or behaviour.
 */
package com.widget.miaotu.http.bean;

public class TestJavaBean {
}
