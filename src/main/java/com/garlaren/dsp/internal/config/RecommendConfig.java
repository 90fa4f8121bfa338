/*
 * Holds the two ad-recommendation switches in one shared instance, both on until the app turns
 * them off.
 */
package com.garlaren.dsp.internal.config;

/**
 * The user's choices for personalised and programmatic ads, sent as psr and pgr with each request.
 */
public class RecommendConfig {
    public static final RecommendConfig INSTANCE = new RecommendConfig();

    /**
     * Volatile so that a change made on one thread is seen by the request threads that read it
     * later.
     */
    public volatile boolean personalRecommend = true;
    public volatile boolean programmaticRecommend = true;

    public static RecommendConfig getInstance() {
        return INSTANCE;
    }

    public boolean getPersonalRecommend() {
        return personalRecommend;
    }

    public void setPersonalRecommend(boolean personalRecommend) {
        this.personalRecommend = personalRecommend;
    }

    public boolean getProgrammaticRecommend() {
        return programmaticRecommend;
    }

    public void setProgrammaticRecommend(boolean programmaticRecommend) {
        this.programmaticRecommend = programmaticRecommend;
    }
}
