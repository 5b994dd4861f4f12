package com.widget.miaotu.master.mine.inter;

/****
 * 添加是否完成接口
 *
 */
public interface ManageFinish {
    /*****
     *
     * @param position 位置
     * @param finish 是否已完成
     */
    void onClick(int position, boolean finish);
}
