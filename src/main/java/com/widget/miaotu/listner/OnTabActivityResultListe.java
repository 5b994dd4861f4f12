/*
 * Listener for a single activity result: request code, result code and the returned intent.
 */
package com.widget.miaotu.listner;

import android.content.Intent;

public interface OnTabActivityResultListe {
	
	 void onTabActivityResult(int requestCode, int resultCode, Intent data);
	 
}
