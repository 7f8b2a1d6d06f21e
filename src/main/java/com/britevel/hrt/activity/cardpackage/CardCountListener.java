/*
 * Receives card row clicks from the card list adapter of the card package screen, and holds that
 * screen so it can reach its card list.
 */
package com.britevel.hrt.activity.cardpackage;

import com.britevel.hrt.adapter.card.CardClickCallback;

/**
 * 卡的item点击事件
 */
final class CardCountListener implements CardClickCallback {
    final CardPackageActivity activity;

    CardCountListener(CardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCardClick(int position) {

        if (position >= 0) {
            activity.cardList.size();
        }
    }
}
