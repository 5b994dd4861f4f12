package com.widget.miaotu.product;

/**
 * 求购详情: one buy lead, shown as ProvideContentActivity shows a product: from its list row
 * ("list_item_provider") or fetched by its id ("buy_id").
 */
public class BuyContentActivity extends ProvideContentActivity {

	public BuyContentActivity() {
		kind = "buyLead";
		idExtra = "buy_id";
		imageAction = "g";
		imageExtra = "buy_image";
	}
}
