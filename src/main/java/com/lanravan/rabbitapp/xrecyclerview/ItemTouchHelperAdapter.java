package com.lanravan.rabbitapp.xrecyclerview;

/**
 * Interface to listen for a move or dismissal event from a Touchhelper
 *
 */

public interface ItemTouchHelperAdapter {

    /**
     * Both positions are item indices as reported by the touch helper.
     */
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
