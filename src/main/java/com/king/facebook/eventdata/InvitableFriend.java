package com.king.facebook.eventdata;

/**
 * One friend who can be invited to the game.
 */
public class InvitableFriend {
    public String name;
    public String id;
    public String url;
    public boolean isSilhouette;
}
