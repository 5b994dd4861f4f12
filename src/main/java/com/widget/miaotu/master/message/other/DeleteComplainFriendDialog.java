/*
 * Bottom popup with a delete button, a complain button and a cancel button. The delete and
 * complain buttons call DeleteComplainFriendInterface and then dismiss the popup. Cancel only
 * dismisses it. The delete button is visible only when isFriend is 1.
 */
package com.widget.miaotu.master.message.other;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.ShapeTextView;

public class DeleteComplainFriendDialog extends BottomPopupView {
    private DeleteComplainFriendInterface anInterface;
    private int isFriend;

    /**
     * @param isFriend      为1时显示删除好友按钮
     */
    public DeleteComplainFriendDialog(Context context, int isFriend,DeleteComplainFriendInterface anInterface) {
        super(context);
        this.isFriend = isFriend;
        this.anInterface = anInterface;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ShapeTextView viewById = findViewById(R.id.tv_dialog_delete);
        // anInterface is called without a null check, so the listener passed to the constructor
        // must be non-null.
        viewById.setOnClickListener(view -> {
            anInterface.deleteFriend();
            dismiss();
        });
        // Any isFriend value other than 1 hides the delete button. For example, 0 or 2 gives GONE.
        viewById.setVisibility(isFriend == 1 ? VISIBLE : GONE);
        ((ShapeTextView) findViewById(R.id.tv_dialog_complain)).setOnClickListener(view -> {
            anInterface.complain();
            dismiss();
        });

        findViewById(R.id.tv_dialog_cancel).setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain the three ids looked up in onCreate, or findViewById returns
        // null.
        return R.layout.dialog_friend_detail_deal;
    }


    public interface DeleteComplainFriendInterface {
        void deleteFriend();

        void complain();
    }
}
