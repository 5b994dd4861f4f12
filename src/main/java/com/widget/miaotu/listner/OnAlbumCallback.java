/*
 * Callback for photo selection, delivering either one picked path or a list of paths.
 */
package com.widget.miaotu.listner;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 定义的接口,识别多图选择 单图选择
 *
 */
public interface OnAlbumCallback {
	
	void onPhotoDone(String path);
	
	void onPhotoDone(ArrayList<String> path) throws IOException;
	
}
