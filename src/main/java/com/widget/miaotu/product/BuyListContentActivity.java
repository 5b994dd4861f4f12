package com.widget.miaotu.product;

/**
 * 求购详情 of another user's buy lead, which its list opens with only the id ("buy_id"): shown as
 * BuyContentActivity shows one's own.
 */
public class BuyListContentActivity extends BuyContentActivity {
}
