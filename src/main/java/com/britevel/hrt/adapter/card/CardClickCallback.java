/*
 * Receives the position of a card row whose click area was clicked.
 */
package com.britevel.hrt.adapter.card;

public interface CardClickCallback {
    void onCardClick(int position);
}
