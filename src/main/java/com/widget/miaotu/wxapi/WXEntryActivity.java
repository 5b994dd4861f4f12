/*
 * Empty subclass; all behaviour comes from the inherited WXCallbackActivity.
 */
package com.widget.miaotu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
}
