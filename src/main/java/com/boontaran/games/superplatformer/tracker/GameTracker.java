/*
 * Receives the game's numeric screen and event ids; each implementation decides where they go.
 */
package com.boontaran.games.superplatformer.tracker;

public interface GameTracker {

    void trackScreen(int screenId);

    void trackEvent(int eventId);
}
