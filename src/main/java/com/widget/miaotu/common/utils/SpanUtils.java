/*
 * Builds the likes line as one SpannableStringBuilder: a heart prefix, then each liker's nickname
 * separated by commas. Each name is covered by its own ClickableSpan, which calls back with that
 * liker's id and name.
 */
package com.widget.miaotu.common.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.widget.miaotu.R;
import com.widget.miaotu.http.bean.CommunityBean;
import com.widget.miaotu.master.message.adapter.CommunityAdapter;

import java.util.List;

/**
 * Text spans of the community feed.
 */
public class SpanUtils {

    /**
     * "♥ name1, name2": each name is tappable and reports its user.
     */
    public static SpannableStringBuilder makePraiseSpan(Context context, List<CommunityBean.CommunitiesDTO.TailsDTO.CommunityClickLikeVODTO> likes, CommunityAdapter.Click click) {
        SpannableStringBuilder builder = new SpannableStringBuilder("♥ ");
        if (likes == null) {
            return builder;
        }
        // The colour is looked up once and shared by every span.
        int color = ContextCompat.getColor(context, R.color.colorAccent);
        for (int i = 0; i < likes.size(); i++) {
            CommunityBean.CommunitiesDTO.TailsDTO.CommunityClickLikeVODTO like = likes.get(i);
            if (i > 0) {
                builder.append(", ");
            }
            // The span runs from here to the end of the appended name. For Ann then Bo the text is
            // "♥ Ann, Bo", with spans from 2 to 5 and from 7 to 9, so the separators stay
            // untappable.
            int start = builder.length();
            builder.append(like.getNickname());
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    click.click(like.getUserId(), like.getNickname());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Draws names in the accent colour without the default link underline; taps
                    // only arrive if the TextView has a link movement method.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
