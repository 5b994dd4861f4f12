package com.widget.miaotu.product;

/**
 * 供应详情 of another user's product, which its list opens with only the id ("provider_id"):
 * shown as ProvideContentActivity shows one's own.
 */
public class ProvideListContentActivity extends ProvideContentActivity {
}
