/*
 * Recommendation-task listener bound to a chat fragment; it declares no methods of its own.
 */
package app.assistant;

import bridenex.LoadRecommendTask;

/**
 * 引导词回调
 */
public final class RecommendPageHolder implements LoadRecommendTask.RecommendListener {

    public final ChatFragment owner;

    public RecommendPageHolder(ChatFragment owner) {
        this.owner = owner;
    }

}
