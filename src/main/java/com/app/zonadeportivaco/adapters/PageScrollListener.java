/*
 * Receives RecyclerView scroll-state changes and routes each of the idle, dragging and settling
 * states to its own private handler, ignoring any other state. The mode picks between two dispatch
 * forms that reach the same handlers, and only mode 0 calls the superclass method first.
 */
package com.app.zonadeportivaco.adapters;

import androidx.recyclerview.widget.RecyclerView;

public final class PageScrollListener extends RecyclerView.OnScrollListener {

    public final int mode;

    public PageScrollListener() {
        this.mode = 3;
    }

    public PageScrollListener(RecyclerView.Adapter<?> adapter,int mode) {
        this.mode = mode;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // PostAdapter registers this listener with mode 0.
        if (mode == 0){
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    onScrollIdle(recyclerView, newState);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    onScrollDragging(recyclerView, newState);
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    onScrollSettling(recyclerView, newState);
                    break;
            }
        }else {
            // Any mode other than 0, including the 3 set by the no-argument constructor,
            // dispatches the same way but without calling super.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE ->
                        onScrollIdle(recyclerView, newState);
                case RecyclerView.SCROLL_STATE_DRAGGING ->
                        onScrollDragging(recyclerView, newState);
                case RecyclerView.SCROLL_STATE_SETTLING ->
                        onScrollSettling(recyclerView, newState);
            }
        }
    }

    private void onScrollIdle(RecyclerView recyclerView, int newState) {
        // When the list is in an idle state
    }

    private void onScrollDragging(RecyclerView recyclerView, int newState) {
        // When the list is being dragged by the user
    }

    private void onScrollSettling(RecyclerView recyclerView, int newState) {
        // When the list is settling after a fling.
    }

    private void onScrollFling(RecyclerView recyclerView, int newState) {
    }

}
