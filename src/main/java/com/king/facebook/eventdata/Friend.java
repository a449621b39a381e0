package com.king.facebook.eventdata;

/**
 * One friend who plays the game.
 */
public class Friend {
    public String id;
    public boolean isSilhouette;
}
